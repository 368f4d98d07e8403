/*
 * Base for data-access classes: each instance builds its own MDBOpenHelper and opens a writable
 * database in the constructor, so subclasses can use database right after super(context).
 */
package com.daldavel.guoxue.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class DBDao {
    protected MDBOpenHelper openHelper;
    protected SQLiteDatabase database;

    public DBDao(Context context) {
        openHelper = new MDBOpenHelper(context);
        database = openHelper.getWritableDatabase();
    }
}
