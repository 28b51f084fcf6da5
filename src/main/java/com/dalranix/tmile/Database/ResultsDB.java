/*
 * Names the results table and its columns and maps cursor rows to Result objects, either from the
 * current row or from every remaining row. Only exam is tested for NULL; the other columns are
 * read directly as numbers.
 */
package com.dalranix.tmile.Database;

import android.database.Cursor;

import com.dalranix.tmile.models.Result;

import java.util.ArrayList;
import java.util.List;

public class ResultsDB {

    public static final String DATABASE_TABLE = "results";

    public static final String KEY_ROWID = "_id";
    public static final String KEY_EXAM = "exam";
    public static final String KEY_DATETIME ="datetime";
    public static final String KEY_SCORE = "score";
    public static final String KEY_MAXSCORE ="maxscore";

    /**
     * Reads the row the cursor already points at, so the caller positions it first.
     */
    public  static Result FromCursor(Cursor c)
    {
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        // exam can be SQL NULL and then arrives as a Java null.
        String exam = c.isNull(c.getColumnIndex(KEY_EXAM))? null:c.getString(c.getColumnIndex(KEY_EXAM));
        long datetime = c.getLong(c.getColumnIndex(KEY_DATETIME));
        // Score and maximum are read as separate ints; no ratio or percentage is computed here.
        int score = c.getInt(c.getColumnIndex(KEY_SCORE));
        int maxscore = c.getInt(c.getColumnIndex(KEY_MAXSCORE));
        return new Result(id,exam,datetime,score,maxscore);
    }
    public static List<Result> ListFromCursor (Cursor c){
        List<Result> result = new ArrayList<Result>();
        // Walks forward from the current position with moveToNext, one Result per row in cursor
        // order; an empty cursor gives an empty list.
        while (c.moveToNext()) {
            long id = c.getLong(c.getColumnIndex(KEY_ROWID));
            String exam = c.isNull(c.getColumnIndex(KEY_EXAM))? null:c.getString(c.getColumnIndex(KEY_EXAM));
            long datetime = c.getLong(c.getColumnIndex(KEY_DATETIME));
            int score = c.getInt(c.getColumnIndex(KEY_SCORE));
            int maxscore = c.getInt(c.getColumnIndex(KEY_MAXSCORE));
            result.add(new Result(id,exam,datetime,score,maxscore));
        }
        return result;
    }

}
