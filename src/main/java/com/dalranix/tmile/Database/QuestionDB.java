/*
 * Names the questions table and its twelve columns and builds Question objects from cursor rows.
 * Text columns go through isNull so that SQL NULL becomes Java null, the bookmark flag is true
 * only for 1, and level is read as an int. The two readers differ in the first constructor
 * argument: the single-row reader passes -1, and the list reader passes each question's zero-based
 * position in the returned list.
 */
package com.dalranix.tmile.Database;

import android.database.Cursor;

import com.dalranix.tmile.models.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionDB {

    public static final String DATABASE_TABLE = "questions";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_QUESTION = "question";
    public static final String KEY_OPTIONA = "optionA";
    public static final String KEY_OPTIONB = "optionB";
    public static final String KEY_OPTIONC = "optionC";
    public static final String KEY_OPTIOND = "optionD";
    public static final String KEY_ANSWER = "answer";
    public static final String KEY_EXPLANATION = "explanation";
    public static final String KEY_IMAGEFILE ="imagefile";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";
    public static final String KEY_LEVEL = "level";


    /**
     * Reads the row the cursor already points at, and every listed column has to be in the
     * projection.
     */
    public  static Question FromCursor (Cursor c) {
        long id =c.getLong(c.getColumnIndex(KEY_ROWID));
        long categoryid =c.getLong(c.getColumnIndex(KEY_CATEGORYID));

        // Each nullable text column is checked with isNull first, so a question without a fourth
        // option gets optionD == null instead of a read from a NULL cell.
        String question = c.isNull(c.getColumnIndex(KEY_QUESTION))?null:c.getString(c.getColumnIndex(KEY_QUESTION));
        String optionA = c.isNull(c.getColumnIndex(KEY_OPTIONA))?null:c.getString(c.getColumnIndex(KEY_OPTIONA));
        String optionB = c.isNull(c.getColumnIndex(KEY_OPTIONB))?null:c.getString(c.getColumnIndex(KEY_OPTIONB));
        String optionC = c.isNull(c.getColumnIndex(KEY_OPTIONC))?null:c.getString(c.getColumnIndex(KEY_OPTIONC));
        String optionD = c.isNull(c.getColumnIndex(KEY_OPTIOND))?null:c.getString(c.getColumnIndex(KEY_OPTIOND));
        String answer = c.isNull(c.getColumnIndex(KEY_ANSWER))?null:c.getString(c.getColumnIndex(KEY_ANSWER));
        String explanation = c.isNull(c.getColumnIndex(KEY_EXPLANATION))?null:c.getString(c.getColumnIndex(KEY_EXPLANATION));
        String imagefilename = c.isNull(c.getColumnIndex(KEY_IMAGEFILE))?null:c.getString(c.getColumnIndex(KEY_IMAGEFILE));
        // Only a stored value of exactly 1 marks the question as bookmarked; 0 or any other value
        // gives false.
        boolean isbookmarked = c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED))==1;
        int level = c.getInt(c.getColumnIndex(KEY_LEVEL));
        // Passes -1 where ListFromCursor passes the list position, and null as the last argument
        // in both readers.
        return new Question(-1,id,categoryid,question,optionA,optionB,optionC,optionD,answer,explanation,imagefilename,isbookmarked,level,null);
    }
    public  static List<Question> ListFromCursor(Cursor c)
    {
        List<Question> result = new ArrayList<Question>();
        // count numbers the questions from 0 in the returned list, whatever the cursor's starting
        // position; three remaining rows get 0, 1 and 2.
        int count = 0;
        // Iterates from the cursor's current position, so a cursor that has already been advanced
        // loses the rows before it; an empty cursor gives an empty list, and the cursor is not
        // closed here.
        while ( c.moveToNext())
        {
            long id =c.getLong(c.getColumnIndex(KEY_ROWID));
            long categoryid =c.getLong(c.getColumnIndex(KEY_CATEGORYID));

            String question = c.isNull(c.getColumnIndex(KEY_QUESTION))?null:c.getString(c.getColumnIndex(KEY_QUESTION));
            String optionA = c.isNull(c.getColumnIndex(KEY_OPTIONA))?null:c.getString(c.getColumnIndex(KEY_OPTIONA));
            String optionB = c.isNull(c.getColumnIndex(KEY_OPTIONB))?null:c.getString(c.getColumnIndex(KEY_OPTIONB));
            String optionC = c.isNull(c.getColumnIndex(KEY_OPTIONC))?null:c.getString(c.getColumnIndex(KEY_OPTIONC));
            String optionD = c.isNull(c.getColumnIndex(KEY_OPTIOND))?null:c.getString(c.getColumnIndex(KEY_OPTIOND));
            String answer = c.isNull(c.getColumnIndex(KEY_ANSWER))?null:c.getString(c.getColumnIndex(KEY_ANSWER));
            String explanation = c.isNull(c.getColumnIndex(KEY_EXPLANATION))?null:c.getString(c.getColumnIndex(KEY_EXPLANATION));
            String imagefilename = c.isNull(c.getColumnIndex(KEY_IMAGEFILE))?null:c.getString(c.getColumnIndex(KEY_IMAGEFILE));
            boolean isbookmarked = c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED))==1;
            int level = c.getInt(c.getColumnIndex(KEY_LEVEL));
            result.add(new Question(count,id,categoryid,question,optionA,optionB,optionC,optionD,answer,explanation,imagefilename,isbookmarked,level,null));
            count++;
        }
        return result;
    }
}
