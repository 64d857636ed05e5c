// Stand-in for ActiveAndroid (not served from a registry): a row of the table its @Table names.
// The id is transient, so Gson and Java serialization leave it out.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    private transient Long mId;

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    public final Long save() {
        try {
            TableInfo info = new TableInfo(getClass());
            ContentValues values = info.toValues(this);
            SQLiteDatabase db = ActiveAndroid.getDatabase();
            if (mId == null || db.update(info.name, values, "Id = ?", new String[]{mId.toString()}) == 0) {
                mId = db.insertOrThrow(info.name, null, values);
            }
            return mId;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
