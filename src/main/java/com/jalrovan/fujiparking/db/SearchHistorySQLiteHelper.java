/*
 * Opens search_history.db and, on first open, creates the history table with an autoincrement id
 * and text name and address columns.
 */
package com.jalrovan.fujiparking.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 地图搜索历史（表 history）。构造时不打开数据库
 */
public class SearchHistorySQLiteHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "search_history.db";
    private static final int DB_VERSION = 1;

    public SearchHistorySQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. An existing file keeps its table as
        // it is.
        db.execSQL("create table history(id integer primary key autoincrement, name text, address text)");
    }

    /**
     * Empty, so if DB_VERSION is raised, existing installs get no schema change from this method.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
