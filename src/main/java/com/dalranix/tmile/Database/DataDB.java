/*
 * Names the data table and its columns and builds a Data object from one cursor row. The three
 * readers read the same four columns and differ only in how the cursor is positioned first: left
 * as it is, moved to the first row, or moved to a given offset.
 */
package com.dalranix.tmile.Database;

import android.database.Cursor;

import com.dalranix.tmile.models.Data;

public class DataDB {
    public static final String DATABASE_TABLE = "data";

    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";

    /**
     * Reads the current row, so the caller has to position the cursor beforehand.
     */
    public  static  Data fromCursor(Cursor c)
    {
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        long categoryid = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
        String title = c.getString(c.getColumnIndex(KEY_TITLE));
        // Only a stored value of exactly 1 marks the item as bookmarked.
        boolean isbookmarked = c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED))==1;
        return new Data(id,categoryid,title,isbookmarked);
    }
    public static  Data oneFromCursor(Cursor c)
    {
        // The result of moveToFirst is not checked, so the cursor must hold at least one row for
        // the reads below to find data.
        c.moveToFirst();
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        long categoryid = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
        String title = c.getString(c.getColumnIndex(KEY_TITLE));
        boolean isbookmarked = c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED))==1;
        return new Data(id,categoryid,title,isbookmarked);
    }
    public  static  Data fromCursor(Cursor c, int offset)
    {   c.moveToPosition(offset);
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        long categoryid = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
        String title = c.getString(c.getColumnIndex(KEY_TITLE));
        boolean isbookmarked = c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED))==1;
        return new Data(id,categoryid,title,isbookmarked);
    }

}
