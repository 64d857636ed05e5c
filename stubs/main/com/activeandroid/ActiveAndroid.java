// Stand-in for ActiveAndroid (not served from a registry): the members this app calls, on Android's
// own SQLite. initialize() opens the database and creates a table for each model class it is given.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ActiveAndroid {
    private static SQLiteDatabase sDatabase;

    public static void initialize(Context context, Class<? extends Model>... models) {
        sDatabase = new SQLiteOpenHelper(context, "ebooks.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        for (Class<? extends Model> model : models) {
            execSQL(new TableInfo(model).createSql());
        }
    }

    public static SQLiteDatabase getDatabase() {
        return sDatabase;
    }

    public static void execSQL(String sql) {
        sDatabase.execSQL(sql);
    }
}
