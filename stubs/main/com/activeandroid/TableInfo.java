// Stand-in for ActiveAndroid (not served from a registry): a model class's table and its columns,
// read from @Table and @Column, with the conversion between fields and SQLite values.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class TableInfo {
    public final String name;
    final List<Field> columns = new ArrayList<>();

    public TableInfo(Class<?> type) {
        // A class without @Table fails here with a NullPointerException, while ActiveAndroid falls
        // back to the class's simple name as the table name.
        this.name = type.getAnnotation(Table.class).name();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    columns.add(field);
                }
            }
        }
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns) {
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(column.name()).append(sqlType(field.getType()));
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
            }
        }
        return sql.append(")").toString();
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return " REAL";
        }
        if (type == String.class) {
            return " TEXT";
        }
        return " INTEGER";
    }

    ContentValues toValues(Model model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns) {
            String column = field.getAnnotation(Column.class).name();
            Object value = field.get(model);
            if (value instanceof Model) {
                Model reference = (Model) value;
                if (reference.getId() == null) {
                    reference.save();
                }
                values.put(column, reference.getId());
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                values.put(column, value.toString());
            } else if (value == null) {
                values.putNull(column);
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    public void load(Model model, Cursor cursor) throws IllegalAccessException {
        model.setId(cursor.getLong(cursor.getColumnIndex("Id")));
        for (Field field : columns) {
            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(model, null);
                }
            } else if (Model.class.isAssignableFrom(type)) {
                field.set(model, new Select().from((Class<? extends Model>) type).where("Id = ?", cursor.getLong(index)).executeSingle());
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(model, cursor.getInt(index) != 0);
            } else if (type == int.class || type == Integer.class) {
                field.set(model, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(model, cursor.getLong(index));
            } else if (type == float.class || type == Float.class) {
                field.set(model, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(model, cursor.getDouble(index));
            } else {
                field.set(model, cursor.getString(index));
            }
        }
    }
}
