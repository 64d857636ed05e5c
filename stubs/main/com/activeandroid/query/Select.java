// Stand-in for ActiveAndroid (not served from a registry): SELECT ... FROM ... [WHERE ...] [ORDER BY ...]
// on the models' tables, with the WHERE arguments bound as parameters.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public class Select {
    private Class<? extends Model> mType;
    private String mWhere;
    private String[] mArguments = new String[0];
    private String mOrderBy;

    public Select from(Class<? extends Model> type) {
        mType = type;
        return this;
    }

    public Select where(String clause, Object... arguments) {
        mWhere = clause;
        mArguments = new String[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            mArguments[i] = String.valueOf(arguments[i]);
        }
        return this;
    }

    public Select orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        TableInfo info = new TableInfo(mType);
        String sql = "SELECT * FROM " + info.name + (mWhere == null ? "" : " WHERE " + mWhere) + (mOrderBy == null ? "" : " ORDER BY " + mOrderBy);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql, mArguments)) {
            while (cursor.moveToNext()) {
                T row = (T) mType.newInstance();
                info.load(row, cursor);
                rows.add(row);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public <T extends Model> T executeSingle() {
        // Runs the whole query and keeps only the first row, whereas ActiveAndroid's own
        // executeSingle adds LIMIT 1 to the SQL; an empty result gives null in both.
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
