/*
 * Opens guoxue.db at schema version 1 and creates the book_downloaded table the first time the
 * database file is created; upgrades do nothing.
 */
package com.daldavel.guoxue.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MDBOpenHelper extends SQLiteOpenHelper {
    public MDBOpenHelper(Context context) {
        super(context, "guoxue.db", null, 1);
    }

    //数据库不存在才执行
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        StringBuilder sqlBuilder = new StringBuilder();
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows. Both text columns accept
        // null.
        sqlBuilder.append("create table if not exists book_downloaded(")
                .append("id integer not null primary key autoincrement, ")
                .append("book_path varchar, ")
                .append("book_info varchar)");
        String sql = sqlBuilder.toString();
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * Raising the version passed to super would call this empty method and leave the existing
     * table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
