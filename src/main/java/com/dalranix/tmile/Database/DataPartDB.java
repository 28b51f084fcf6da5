/*
 * Names the dataparts table and its columns and maps cursor rows to DataPart objects, either from
 * the current row or from every remaining row. The two ids are read directly, and each of the four
 * text columns is tested with isNull so that an SQL NULL becomes a Java null.
 */
package com.dalranix.tmile.Database;

import android.database.Cursor;

import com.dalranix.tmile.models.DataPart;

import java.util.ArrayList;
import java.util.List;

public class DataPartDB {
    public static final String DATABASE_TABLE = "dataparts";

    public static final String KEY_ROWID = "_id";
    public static final String KEY_DATAID = "dataid";
    public static final String KEY_HEADER = "header";
    public static final String KEY_SUBHEADER = "subheader";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_CONTENT = "content";


    /**
     * Reads the row the cursor already points at, and needs all six columns in the projection.
     */
    public  static DataPart fromCursor(Cursor c)
    {
        long id =c.getLong(c.getColumnIndex(KEY_ROWID));
        long dataid =c.getLong(c.getColumnIndex(KEY_DATAID));
        // Calling isNull before getString turns an SQL NULL into a Java null, so a part that has
        // only an image and no header arrives with header == null.
        String header = c.isNull(c.getColumnIndex(KEY_HEADER))?null:c.getString(c.getColumnIndex(KEY_HEADER));
        String subheader = c.isNull(c.getColumnIndex(KEY_SUBHEADER))?null:c.getString(c.getColumnIndex(KEY_SUBHEADER));
        String imagefilename = c.isNull(c.getColumnIndex(KEY_IMAGEFILE))?null:c.getString(c.getColumnIndex(KEY_IMAGEFILE));
        String content = c.isNull(c.getColumnIndex(KEY_CONTENT))?null:c.getString(c.getColumnIndex(KEY_CONTENT));
        return new DataPart(id,dataid,header,subheader,imagefilename,content);
    }
    /**
     * Applies the same per-row mapping as fromCursor to each row after the cursor's current
     * position, preserving cursor order; an empty cursor gives an empty list.
     */
    public  static List<DataPart> ListFromCursor (Cursor c){
        List<DataPart> result = new ArrayList<DataPart>();
        while (c.moveToNext()){
            long id =c.getLong(c.getColumnIndex(KEY_ROWID));
            long dataid =c.getLong(c.getColumnIndex(KEY_DATAID));
            String header = c.isNull(c.getColumnIndex(KEY_HEADER))?null:c.getString(c.getColumnIndex(KEY_HEADER));
            String subheader = c.isNull(c.getColumnIndex(KEY_SUBHEADER))?null:c.getString(c.getColumnIndex(KEY_SUBHEADER));
            String imagefilename = c.isNull(c.getColumnIndex(KEY_IMAGEFILE))?null:c.getString(c.getColumnIndex(KEY_IMAGEFILE));
            String content = c.isNull(c.getColumnIndex(KEY_CONTENT))?null:c.getString(c.getColumnIndex(KEY_CONTENT));
            result.add(new DataPart(id,dataid,header,subheader,imagefilename,content));
        }
        return result;
    }
}
