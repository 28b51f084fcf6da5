/*
 * Exposes six tables of one SQLite database through content URIs whose authority is this class's
 * fully qualified name. A static UriMatcher turns each registered path, and a numeric "/#" id form
 * for some of them, into an integer code. query, insert and update switch on that code to pick the
 * table. onCreate builds the DatabaseHelper that every other method takes its writable database
 * from, so it has to run first, which Android does when it creates the provider. Queries attach
 * the request URI to their cursor, and writes notify that URI so observing cursors reload.
 */
package com.dalranix.tmile.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dalranix.tmile.Database.CategoryDB;
import com.dalranix.tmile.Database.DataDB;
import com.dalranix.tmile.Database.DataPartDB;
import com.dalranix.tmile.Database.DatabaseHelper;
import com.dalranix.tmile.Database.QuestionDB;
import com.dalranix.tmile.Database.ResultsDB;

public class DataProvider extends ContentProvider {
/**
 * Content resolvers find a provider by authority, so the authority declared for this provider in
 * the manifest has to equal this class name.
 */
private static final String AUTHORITY = DataProvider.class.getName();
    private static final String PATH_CATEGORY = "categories";
    private static final String PATH_SUBCATEGORY = "subcategories";
    private static final String PATH_DATA = "data";
    private static final String PATH_DATAPART = "dataparts";
    private static final String PATH_QUESTIONS = "questions";
    private static final String PATH_RESULTS = "results";
    public static final Uri CONTENT_URI_CATEGORY = Uri.parse("content://"+AUTHORITY+"/"+PATH_CATEGORY);
    public static final Uri CONTENT_URI_SUBCATEGORY = Uri.parse("content://"+AUTHORITY+"/"+ PATH_SUBCATEGORY);
    public static final Uri CONTENT_URI_DATA = Uri.parse("content://"+AUTHORITY+"/"+ PATH_DATA);
    public static final Uri CONTENT_URI_DATAPART = Uri.parse("content://"+AUTHORITY+"/"+ PATH_DATAPART);
    public static final Uri CONTENT_URI_QUESTIONS = Uri.parse("content://"+AUTHORITY+"/"+ PATH_QUESTIONS);
    public static final Uri CONTENT_URI_RESULTS = Uri.parse("content://"+AUTHORITY+"/"+ PATH_RESULTS);

    /**
     * Match codes returned by sURIMatcher; only their distinctness matters to the switches below.
     */
    private static final int CATEGORIES = 1;
    private static final int SUBCATEGORIES = 2;
    private static final int DATA = 3;
    private static final int DATAID = 4;
    private static final int DATAPART = 5;
    private static final int QUESTIONS = 6;
    private static final int QUESTIONID = 7;
    private static final int RESULTS = 8;
    /**
     * URIs that were never registered make match() return NO_MATCH, which reaches the default
     * branches in query and update.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY, CATEGORIES);
        // The id form deliberately shares the CATEGORIES code, so query treats "categories/3" like
        // the whole table, while update reads the trailing segment as the row id.
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY+"/#", CATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_SUBCATEGORY, SUBCATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_DATA, DATA);
        sURIMatcher.addURI(AUTHORITY, PATH_DATAPART, DATAPART);
        // "#" matches only a numeric segment, so "data/abc" does not match and reaches the default
        // branches.
        sURIMatcher.addURI(AUTHORITY, PATH_DATA+"/#", DATAID);
        sURIMatcher.addURI(AUTHORITY, PATH_QUESTIONS, QUESTIONS);
        sURIMatcher.addURI(AUTHORITY, PATH_QUESTIONS+"/#", QUESTIONID);
        // Results have no id form, so update on CONTENT_URI_RESULTS reaches the default branch and
        // throws.
        sURIMatcher.addURI(AUTHORITY, PATH_RESULTS,RESULTS );
    }
    /**
     * Assigned in onCreate and dereferenced by query, insert and update.
     */
    private DatabaseHelper database;

    public DataProvider() {
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the RESULTS code writes anything here; for any other code the switch does nothing,
        // and the change notification still fires.
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        switch (uriType) {
            case RESULTS:
                Log.d("INSERTING DATA",">>>>>");
                // KEY_ROWID is the nullColumnHack, the column given an explicit NULL when values
                // is empty, because SQL needs at least one column to insert; the new row id
                // returned by insert is discarded.
                sqlDB.insert(ResultsDB.DATABASE_TABLE,ResultsDB.KEY_ROWID,values);
                break;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return null;
    }

    @Override
    public boolean onCreate() {
        // The helper opens no database yet; each call to getWritableDatabase below opens it or
        // reuses it.
        database = new DatabaseHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // This default is always overwritten, because every code that gets past the switch sets
        // its own table, and unmatched codes throw.
        qb.setTables(CategoryDB.DATABASE_TABLE);
        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case CATEGORIES:
                qb.setTables(CategoryDB.DATABASE_TABLE);
                break;
            // Subcategories come from the same categories table, so the caller's selection is what
            // tells them apart from categories.
            case SUBCATEGORIES:
                qb.setTables(CategoryDB.DATABASE_TABLE);
                break;
            case DATA:
                qb.setTables(DataDB.DATABASE_TABLE);
                break;
            case DATAPART:
                qb.setTables(DataPartDB.DATABASE_TABLE);
                break;
            case QUESTIONS:
                qb.setTables(QuestionDB.DATABASE_TABLE);
                break;
            case RESULTS:
                qb.setTables(ResultsDB.DATABASE_TABLE);
                break;
            // DATAID and QUESTIONID are not listed here, so querying "data/5" or "questions/5"
            // throws; single rows are selected by passing a selection on the list URI instead.
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // A writable database also serves reads, so the query runs on the same handle that update
        // uses.
        SQLiteDatabase db = database.getWritableDatabase();

        // No groupBy or having is passed; selection, selectionArgs and sortOrder go through
        // unchanged.
        Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // make sure that potential listeners are getting notified
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Each id case binds the URI's last path segment to "_id=?" and writes only when selection
        // is empty; with any non-empty selection nothing is updated and 0 is returned. For
        // example, update(".../data/7", v, null, null) runs UPDATE data SET ... WHERE _id=? with
        // "7".
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        int rowsUpdated = 0;
        switch (uriType) {
            case CATEGORIES:
                // For the bare "categories" URI the last segment is the path itself, so the string
                // "categories" is what gets bound as the id.
                String idCategory = uri.getLastPathSegment();
                Log.d("change locked category",idCategory);
                if (TextUtils.isEmpty(selection) ) {
                    rowsUpdated = sqlDB.update(CategoryDB.DATABASE_TABLE,
                            values,
                            CategoryDB.KEY_ROWID + "=?",
                            new String[]{idCategory});
                }
                // Both category URIs read the same table, so a category change also notifies
                // cursors registered on CONTENT_URI_SUBCATEGORY; the request URI is notified after
                // the switch.
                getContext().getContentResolver().notifyChange(CONTENT_URI_SUBCATEGORY, null);
                break;
            case DATAID:
                String id = uri.getLastPathSegment();
                Log.d("UPDATINGDATA",id);
                if (TextUtils.isEmpty(selection) ) {
                    rowsUpdated = sqlDB.update(DataDB.DATABASE_TABLE,
                            values,
                            DataDB.KEY_ROWID + "=?",
                            new String[]{id});
                }
                break;
            case QUESTIONID:
                String idq = uri.getLastPathSegment();
                Log.d("UPDATINGQUESTION",idq);
                if (TextUtils.isEmpty(selection) ) {
                    rowsUpdated = sqlDB.update(QuestionDB.DATABASE_TABLE,
                            values,
                            QuestionDB.KEY_ROWID + "=?",
                            new String[]{idq});
                }


                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // This notification is sent even when rowsUpdated is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
