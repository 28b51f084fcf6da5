/*
 * Builds the SQLite file behind the content provider. SQLiteOpenHelper opens the file named here
 * and runs onCreate only when the file does not yet exist, issuing one CREATE TABLE per table.
 * Each table starts with the same autoincrementing row id, followed by typed columns whose names
 * come from constants on the *DB classes. Those classes read rows back by the same names, so the
 * constants and this schema must change together.
 */
package com.dalranix.tmile.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database and creates its five tables, each from the table and column names of
 * its *DB class. Schema only: no content rows are shipped.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "tmile.db";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file and calls
     * onUpgrade when this one is higher. Tables that already exist are never recreated by
     * onCreate.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Ends in a comma and a space so the next column name can be appended straight after it. Each
     * statement below relies on that joint.
     */
    private static final String ROWID = " INTEGER PRIMARY KEY AUTOINCREMENT, ";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Flags such as islocked and isbookmarked are plain INTEGER columns. The readers treat
        // only a stored 1 as true, as the test shows.
        db.execSQL("CREATE TABLE " + CategoryDB.DATABASE_TABLE + " (" + CategoryDB.KEY_ROWID + ROWID
                + CategoryDB.KEY_CATEGORY_NAME + " TEXT, " + CategoryDB.KEY_PARENTCATEGORY + " INTEGER, "
                + CategoryDB.KEY_CATEGORYTYPEID + " INTEGER, " + CategoryDB.KEY_ISLOCKED + " INTEGER, "
                + CategoryDB.KEY_LEVEL + " INTEGER)");
        db.execSQL("CREATE TABLE " + DataDB.DATABASE_TABLE + " (" + DataDB.KEY_ROWID + ROWID
                + DataDB.KEY_CATEGORYID + " INTEGER, " + DataDB.KEY_TITLE + " TEXT, "
                + DataDB.KEY_ISBOOKMARKED + " INTEGER)");
        db.execSQL("CREATE TABLE " + DataPartDB.DATABASE_TABLE + " (" + DataPartDB.KEY_ROWID + ROWID
                + DataPartDB.KEY_DATAID + " INTEGER, " + DataPartDB.KEY_HEADER + " TEXT, "
                + DataPartDB.KEY_SUBHEADER + " TEXT, " + DataPartDB.KEY_IMAGEFILE + " TEXT, "
                + DataPartDB.KEY_CONTENT + " TEXT)");
        db.execSQL("CREATE TABLE " + QuestionDB.DATABASE_TABLE + " (" + QuestionDB.KEY_ROWID + ROWID
                + QuestionDB.KEY_CATEGORYID + " INTEGER, " + QuestionDB.KEY_QUESTION + " TEXT, "
                + QuestionDB.KEY_OPTIONA + " TEXT, " + QuestionDB.KEY_OPTIONB + " TEXT, "
                + QuestionDB.KEY_OPTIONC + " TEXT, " + QuestionDB.KEY_OPTIOND + " TEXT, "
                + QuestionDB.KEY_ANSWER + " TEXT, " + QuestionDB.KEY_EXPLANATION + " TEXT, "
                + QuestionDB.KEY_IMAGEFILE + " TEXT, " + QuestionDB.KEY_ISBOOKMARKED + " INTEGER, "
                + QuestionDB.KEY_LEVEL + " INTEGER)");
        db.execSQL("CREATE TABLE " + ResultsDB.DATABASE_TABLE + " (" + ResultsDB.KEY_ROWID + ROWID
                + ResultsDB.KEY_EXAM + " TEXT, " + ResultsDB.KEY_DATETIME + " INTEGER, "
                + ResultsDB.KEY_SCORE + " INTEGER, " + ResultsDB.KEY_MAXSCORE + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
