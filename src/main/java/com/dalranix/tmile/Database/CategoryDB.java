/*
 * Names the categories table and its columns and turns cursor rows into Category objects.
 * fromCursor reads the row the cursor already points at, while listFromCursor walks forward with
 * moveToNext and collects one Category per row.
 */
package com.dalranix.tmile.Database;

import android.database.Cursor;

import com.dalranix.tmile.models.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryDB {
    public static final String DATABASE_TABLE = "categories";

    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORY_NAME = "categoryname";
    public static final String KEY_PARENTCATEGORY = "parentcategoryid";
    public static final String KEY_CATEGORYTYPEID = "categorytypeid";
    public static final String KEY_ISLOCKED = "islocked";
    public static final String KEY_LEVEL = "level";

    public  static  Category fromCursor(Cursor c)
    {
        // The caller must already have positioned the cursor on a row, and the projection must
        // include all six columns, because getColumnIndex returns -1 for a column that is absent.
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        String name = c.getString(c.getColumnIndex(KEY_CATEGORY_NAME));
        long parentcategoryid = c.getLong(c.getColumnIndex(KEY_PARENTCATEGORY));
        long categorytypeid = c.getLong(c.getColumnIndex(KEY_CATEGORYTYPEID));
        // The lock flag is stored as an integer, and only exactly 1 counts as locked; 0 or 2, for
        // instance, both give false.
        boolean islocked = c.getInt(c.getColumnIndex(KEY_ISLOCKED))==1;
        int level = c.getInt(c.getColumnIndex(KEY_LEVEL));
        return new Category(id,name,parentcategoryid,categorytypeid,islocked,level);
    }
    public static List<Category> listFromCursor(Cursor c)
    {
        List<Category> result = new ArrayList<Category>();
        // Iteration starts from wherever the cursor currently is: a fresh cursor at position -1
        // yields every row, a cursor already moved skips the rows before it, and an empty cursor
        // yields an empty list. The cursor is left open for the caller to close.
        while (c.moveToNext()) {
            long id = c.getLong(c.getColumnIndex(KEY_ROWID));
            String name = c.getString(c.getColumnIndex(KEY_CATEGORY_NAME));
            long parentcategoryid = c.getLong(c.getColumnIndex(KEY_PARENTCATEGORY));
            long categorytypeid = c.getLong(c.getColumnIndex(KEY_CATEGORYTYPEID));
            boolean islocked = c.getInt(c.getColumnIndex(KEY_ISLOCKED))==1;
            int level = c.getInt(c.getColumnIndex(KEY_LEVEL));
            result.add(new Category(id,name,parentcategoryid,categorytypeid,islocked,level));
        }
        return result;
    }
}
