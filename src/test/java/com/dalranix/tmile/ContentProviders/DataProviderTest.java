/*
 * Checks DataProvider end to end under Robolectric. Rows are seeded straight into SQLite through a
 * DatabaseHelper, then read and changed through the ContentResolver. They are turned into model
 * objects by the *DB cursor readers. Updates go to an id-appended URI. The shadow of the same
 * resolver records which URIs were passed to notifyChange, so tests can check what observers would
 * hear. Tests assume every table starts empty, so ids and row order come only from the inserts
 * each test makes.
 */
package com.dalranix.tmile.ContentProviders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.dalranix.tmile.Database.CategoryDB;
import com.dalranix.tmile.Database.DataDB;
import com.dalranix.tmile.Database.DataPartDB;
import com.dalranix.tmile.Database.DatabaseHelper;
import com.dalranix.tmile.Database.QuestionDB;
import com.dalranix.tmile.Database.ResultsDB;
import com.dalranix.tmile.models.Category;
import com.dalranix.tmile.models.Data;
import com.dalranix.tmile.models.DataPart;
import com.dalranix.tmile.models.Question;
import com.dalranix.tmile.models.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/** Runs each job the way the app's callers do: through the resolver, with the provider loaded from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
    /**
     * The shadow of this resolver keeps the notification log that notified() reads.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * Rows inserted here are expected back through the resolver, so this helper must open the same
     * file the provider reads. getWritableDatabase runs onCreate first if needed, so the tables
     * exist before row() inserts.
     */
    private final SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();

    /** Puts one row into the app's database: column, value, column, value… */
    private long row(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        // Steps two at a time: pairs[i] is the column name and pairs[i + 1] its value. putObject
        // accepts null, so a column can be stored as SQL NULL. An odd count would index past the
        // end of the array.
        for (int i = 0; i < pairs.length; i += 2) {
            values.putObject((String) pairs[i], pairs[i + 1]);
        }
        // Returns the new row id, or -1 if the insert fails. Callers feed it straight into URIs
        // and selections.
        return db.insert(table, null, values);
    }

    /**
     * Null projection and sort order return every column in table order, which the column-name
     * test compares directly. Rows come back in insertion order, as later tests expect.
     */
    private Cursor query(Uri uri, String selection, String... args) {
        return resolver.query(uri, null, selection, args, null);
    }

    /**
     * Addresses one row by appending its id to the URI and writes a single integer column.
     * selection adds a WHERE clause on top of the id. Returns the count the provider reports.
     */
    private int set(Uri uri, long id, String key, int value, String selection) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return resolver.update(ContentUris.withAppendedId(uri, id), values, selection, null);
    }

    /**
     * Collects every URI passed to notifyChange so far, in call order, for contains checks.
     */
    private List<Uri> notified() {
        List<Uri> uris = new ArrayList<>();
        for (ShadowContentResolver.NotifiedUri n : shadowOf(resolver).getNotifiedUris()) {
            uris.add(n.uri);
        }
        return uris;
    }

    @Test
    public void firstQueryCreatesTablesWithKeyColumns() {
        String[][] expected = {
                {CategoryDB.KEY_ROWID, CategoryDB.KEY_CATEGORY_NAME, CategoryDB.KEY_PARENTCATEGORY,
                        CategoryDB.KEY_CATEGORYTYPEID, CategoryDB.KEY_ISLOCKED, CategoryDB.KEY_LEVEL},
                {DataDB.KEY_ROWID, DataDB.KEY_CATEGORYID, DataDB.KEY_TITLE, DataDB.KEY_ISBOOKMARKED},
                {DataPartDB.KEY_ROWID, DataPartDB.KEY_DATAID, DataPartDB.KEY_HEADER, DataPartDB.KEY_SUBHEADER,
                        DataPartDB.KEY_IMAGEFILE, DataPartDB.KEY_CONTENT},
                {QuestionDB.KEY_ROWID, QuestionDB.KEY_CATEGORYID, QuestionDB.KEY_QUESTION, QuestionDB.KEY_OPTIONA,
                        QuestionDB.KEY_OPTIONB, QuestionDB.KEY_OPTIONC, QuestionDB.KEY_OPTIOND, QuestionDB.KEY_ANSWER,
                        QuestionDB.KEY_EXPLANATION, QuestionDB.KEY_IMAGEFILE, QuestionDB.KEY_ISBOOKMARKED,
                        QuestionDB.KEY_LEVEL},
                {ResultsDB.KEY_ROWID, ResultsDB.KEY_EXAM, ResultsDB.KEY_DATETIME, ResultsDB.KEY_SCORE,
                        ResultsDB.KEY_MAXSCORE}};
        // uris[i] pairs with expected[i]. The tables hold no rows yet, so only column names, their
        // order and a zero count are checked.
        Uri[] uris = {DataProvider.CONTENT_URI_CATEGORY, DataProvider.CONTENT_URI_DATA,
                DataProvider.CONTENT_URI_DATAPART, DataProvider.CONTENT_URI_QUESTIONS, DataProvider.CONTENT_URI_RESULTS};
        for (int i = 0; i < uris.length; i++) {
            try (Cursor c = query(uris[i], null)) {
                assertArrayEquals(expected[i], c.getColumnNames());
                assertEquals(0, c.getCount());
            }
        }
    }

    @Test
    public void browsesSubcategoriesOfAParent() {
        // Top level: parent 0 and no type id.
        long parent = row(CategoryDB.DATABASE_TABLE, CategoryDB.KEY_CATEGORY_NAME, "Road signs",
                CategoryDB.KEY_PARENTCATEGORY, 0, CategoryDB.KEY_LEVEL, 1);
        // Child of the row above, with type 2 and level 2, so the parent filter must return only
        // this one.
        row(CategoryDB.DATABASE_TABLE, CategoryDB.KEY_CATEGORY_NAME, "Warning signs",
                CategoryDB.KEY_PARENTCATEGORY, parent, CategoryDB.KEY_CATEGORYTYPEID, 2, CategoryDB.KEY_LEVEL, 2);

        // The parent id becomes a string because selection arguments are strings.
        try (Cursor c = query(DataProvider.CONTENT_URI_SUBCATEGORY, CategoryDB.KEY_PARENTCATEGORY + "=?", "" + parent)) {
            List<Category> subcategories = CategoryDB.listFromCursor(c);
            assertEquals(1, subcategories.size());
            assertEquals("Warning signs", subcategories.get(0).name);
            assertEquals(parent, subcategories.get(0).parentcategoryid);
            assertEquals(2, subcategories.get(0).categorytypeid);
            assertEquals(2, subcategories.get(0).level);
        }
        // Without a filter, the category URI returns both rows. The first, inserted first, is the
        // parent.
        try (Cursor c = query(DataProvider.CONTENT_URI_CATEGORY, null)) {
            c.moveToFirst();
            assertEquals("Road signs", CategoryDB.fromCursor(c).name);
        }
    }

    @Test
    public void flagsAreTrueOnlyForTheStoredValueOne() {
        // Each value goes once into each of the three flag columns, so every table gets rows for
        // 1, 2 and NULL in that order. Only 1 must read back true; 2 and NULL both read false.
        Object[] stored = {1, 2, null};
        for (Object flag : stored) {
            row(CategoryDB.DATABASE_TABLE, CategoryDB.KEY_ISLOCKED, flag);
            row(DataDB.DATABASE_TABLE, DataDB.KEY_ISBOOKMARKED, flag);
            row(QuestionDB.DATABASE_TABLE, QuestionDB.KEY_ISBOOKMARKED, flag);
        }
        boolean[] expected = {true, false, false};
        try (Cursor c = query(DataProvider.CONTENT_URI_CATEGORY, null)) {
            List<Category> categories = CategoryDB.listFromCursor(c);
            for (int i = 0; i < expected.length; i++) assertEquals(expected[i], categories.get(i).islocked);
        }
        try (Cursor c = query(DataProvider.CONTENT_URI_DATA, null)) {
            // fromCursor(c, i) takes the row position as an argument, so no moveTo call precedes
            // it.
            for (int i = 0; i < expected.length; i++) assertEquals(expected[i], DataDB.fromCursor(c, i).isbookmarked);
        }
        try (Cursor c = query(DataProvider.CONTENT_URI_QUESTIONS, null)) {
            List<Question> questions = QuestionDB.ListFromCursor(c);
            for (int i = 0; i < expected.length; i++) assertEquals(expected[i], questions.get(i).isbookmarked);
        }
    }

    @Test
    public void locksACategoryAndTellsSubcategoryObservers() {
        // Starts unlocked with 0.
        long id = row(CategoryDB.DATABASE_TABLE, CategoryDB.KEY_CATEGORY_NAME, "Parking", CategoryDB.KEY_ISLOCKED, 0);

        // One row changed is expected.
        assertEquals(1, set(DataProvider.CONTENT_URI_CATEGORY, id, CategoryDB.KEY_ISLOCKED, 1, null));

        try (Cursor c = query(DataProvider.CONTENT_URI_CATEGORY, null)) {
            assertTrue(CategoryDB.listFromCursor(c).get(0).islocked);
        }
        // Both the id-appended category URI and the subcategory URI must be notified, so lists of
        // subcategories hear about a lock too.
        assertTrue(notified().contains(ContentUris.withAppendedId(DataProvider.CONTENT_URI_CATEGORY, id)));
        assertTrue(notified().contains(DataProvider.CONTENT_URI_SUBCATEGORY));
    }

    @Test
    public void readsStudyDataByPosition() {
        long first = row(DataDB.DATABASE_TABLE, DataDB.KEY_CATEGORYID, 3, DataDB.KEY_TITLE, "Speed limits");
        row(DataDB.DATABASE_TABLE, DataDB.KEY_CATEGORYID, 3, DataDB.KEY_TITLE, "Overtaking");

        try (Cursor c = query(DataProvider.CONTENT_URI_DATA, DataDB.KEY_CATEGORYID + "=?", "3")) {
            // The positional read at 1 comes first. The test then expects oneFromCursor to still
            // give the first row, and fromCursor(c) to read the first row as well, so
            // oneFromCursor must leave the cursor there.
            assertEquals("Overtaking", DataDB.fromCursor(c, 1).title);
            Data data = DataDB.oneFromCursor(c);
            assertEquals(first, data.id);
            assertEquals(3, data.categoryid);
            assertEquals("Speed limits", data.title);
            assertEquals("Speed limits", DataDB.fromCursor(c).title);
        }
    }

    @Test
    public void readsTheDataItemsPartsKeepingNullText() {
        row(DataPartDB.DATABASE_TABLE, DataPartDB.KEY_DATAID, 5, DataPartDB.KEY_HEADER, "Urban areas",
                DataPartDB.KEY_SUBHEADER, "Cars", DataPartDB.KEY_IMAGEFILE, "urban.png", DataPartDB.KEY_CONTENT, "50 km/h");
        // Only dataid is set, so every text column of this part stays NULL.
        row(DataPartDB.DATABASE_TABLE, DataPartDB.KEY_DATAID, 5);
        // Belongs to item 6, so the filter on 5 must drop it, leaving two parts.
        row(DataPartDB.DATABASE_TABLE, DataPartDB.KEY_DATAID, 6, DataPartDB.KEY_HEADER, "Other item");

        try (Cursor c = query(DataProvider.CONTENT_URI_DATAPART, DataPartDB.KEY_DATAID + "=?", "5")) {
            List<DataPart> parts = DataPartDB.ListFromCursor(c);
            assertEquals(2, parts.size());
            assertEquals(5, parts.get(0).dataid);
            assertEquals("Urban areas", parts.get(0).header);
            assertEquals("Cars", parts.get(0).subheader);
            assertEquals("urban.png", parts.get(0).imagefilename);
            assertEquals("50 km/h", parts.get(0).content);
            // The last matching row is the bare one. fromCursor reads the current row and must
            // keep each NULL as null rather than an empty string.
            c.moveToLast();
            DataPart empty = DataPartDB.fromCursor(c);
            assertNull(empty.header);
            assertNull(empty.subheader);
            assertNull(empty.imagefilename);
            assertNull(empty.content);
        }
    }

    @Test
    public void bookmarksADataItem() {
        long id = row(DataDB.DATABASE_TABLE, DataDB.KEY_TITLE, "Speed limits");

        // One row changed is expected.
        assertEquals(1, set(DataProvider.CONTENT_URI_DATA, id, DataDB.KEY_ISBOOKMARKED, 1, null));

        try (Cursor c = query(DataProvider.CONTENT_URI_DATA, null)) {
            assertTrue(DataDB.oneFromCursor(c).isbookmarked);
        }
        assertTrue(notified().contains(ContentUris.withAppendedId(DataProvider.CONTENT_URI_DATA, id)));
    }

    @Test
    public void takesQuestionsNumberedInCursorOrder() {
        row(QuestionDB.DATABASE_TABLE, QuestionDB.KEY_CATEGORYID, 4, QuestionDB.KEY_QUESTION, "Stop sign shape?",
                QuestionDB.KEY_OPTIONA, "Octagon", QuestionDB.KEY_OPTIONB, "Circle", QuestionDB.KEY_OPTIONC, "Square",
                QuestionDB.KEY_OPTIOND, "Triangle", QuestionDB.KEY_ANSWER, "A", QuestionDB.KEY_EXPLANATION, "Eight sides",
                QuestionDB.KEY_IMAGEFILE, "stop.png", QuestionDB.KEY_LEVEL, 2);
        // Two bare rows with only the category set; all their text columns stay NULL.
        row(QuestionDB.DATABASE_TABLE, QuestionDB.KEY_CATEGORYID, 4);
        row(QuestionDB.DATABASE_TABLE, QuestionDB.KEY_CATEGORYID, 4);

        try (Cursor c = query(DataProvider.CONTENT_URI_QUESTIONS, QuestionDB.KEY_CATEGORYID + "=?", "4")) {
            List<Question> questions = QuestionDB.ListFromCursor(c);
            assertEquals(3, questions.size());
            // ListFromCursor numbers entries 0, 1, 2 in cursor order.
            for (int i = 0; i < 3; i++) assertEquals(i, questions.get(i).position);
            Question q = questions.get(0);
            assertEquals("Stop sign shape?", q.question);
            assertArrayEquals(new String[]{"Octagon", "Circle", "Square", "Triangle", "A", "Eight sides", "stop.png"},
                    new String[]{q.optionA, q.optionB, q.optionC, q.optionD, q.answer, q.explanation, q.imagefilename});
            assertEquals(2, q.level);
            assertNull(q.selectedanswer);

            c.moveToPosition(1);
            // Read as a single row, position must be -1, not the cursor index 1.
            Question single = QuestionDB.FromCursor(c);
            assertEquals(-1, single.position);
            // new String[7] is seven nulls, so each of these text fields must come back null.
            assertArrayEquals(new String[7], new String[]{single.question, single.optionA, single.optionB,
                    single.optionC, single.optionD, single.answer, single.explanation});
            assertNull(single.imagefilename);
        }
    }

    @Test
    public void bookmarksAQuestion() {
        long id = row(QuestionDB.DATABASE_TABLE, QuestionDB.KEY_QUESTION, "Stop sign shape?");

        // One row changed is expected.
        assertEquals(1, set(DataProvider.CONTENT_URI_QUESTIONS, id, QuestionDB.KEY_ISBOOKMARKED, 1, null));

        try (Cursor c = query(DataProvider.CONTENT_URI_QUESTIONS, null)) {
            assertTrue(QuestionDB.ListFromCursor(c).get(0).isbookmarked);
        }
        assertTrue(notified().contains(ContentUris.withAppendedId(DataProvider.CONTENT_URI_QUESTIONS, id)));
    }

    @Test
    public void updatesWithASelectionChangeNothing() {
        long category = row(CategoryDB.DATABASE_TABLE, CategoryDB.KEY_ISLOCKED, 0);
        long data = row(DataDB.DATABASE_TABLE, DataDB.KEY_ISBOOKMARKED, 0);
        long question = row(QuestionDB.DATABASE_TABLE, QuestionDB.KEY_ISBOOKMARKED, 0);

        // Any selection, even one every row meets, must make the provider report 0 and leave the
        // row as it was.
        assertEquals(0, set(DataProvider.CONTENT_URI_CATEGORY, category, CategoryDB.KEY_ISLOCKED, 1, "_id>0"));
        assertEquals(0, set(DataProvider.CONTENT_URI_DATA, data, DataDB.KEY_ISBOOKMARKED, 1, "_id>0"));
        assertEquals(0, set(DataProvider.CONTENT_URI_QUESTIONS, question, QuestionDB.KEY_ISBOOKMARKED, 1, "_id>0"));

        // Sums the three flags in one query; a result of 0 shows none was set. Each subquery
        // yields one value because each table holds a single row here.
        assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT (SELECT " + CategoryDB.KEY_ISLOCKED + " FROM "
                + CategoryDB.DATABASE_TABLE + ") + (SELECT " + DataDB.KEY_ISBOOKMARKED + " FROM " + DataDB.DATABASE_TABLE
                + ") + (SELECT " + QuestionDB.KEY_ISBOOKMARKED + " FROM " + QuestionDB.DATABASE_TABLE + ")", null));
    }

    @Test
    public void savesAndReviewsExamResults() {
        ContentValues values = new ContentValues();
        values.put(ResultsDB.KEY_EXAM, "mock exam");
        // This value is beyond int range, so it checks that the INTEGER column and the model keep
        // a full long.
        values.put(ResultsDB.KEY_DATETIME, 1700000000000L);
        values.put(ResultsDB.KEY_SCORE, 7);
        values.put(ResultsDB.KEY_MAXSCORE, 10);
        resolver.insert(DataProvider.CONTENT_URI_RESULTS, values);
        // Reuses the same values with exam set to null, so the second row differs only there.
        values.putNull(ResultsDB.KEY_EXAM);
        resolver.insert(DataProvider.CONTENT_URI_RESULTS, values);
        assertTrue(notified().contains(DataProvider.CONTENT_URI_RESULTS));

        try (Cursor c = query(DataProvider.CONTENT_URI_RESULTS, null)) {
            List<Result> results = ResultsDB.ListFromCursor(c);
            assertEquals(2, results.size());
            assertEquals("mock exam", results.get(0).exam);
            assertEquals(1700000000000L, results.get(0).datetime);
            assertEquals(7, results.get(0).score);
            assertEquals(10, results.get(0).maxscore);
            c.moveToLast();
            // The second row's null exam must come back as null.
            assertNull(ResultsDB.FromCursor(c).exam);
        }
    }

    @Test
    public void insertOnlyStoresResults() {
        ContentValues values = new ContentValues();
        values.put(DataDB.KEY_TITLE, "Speed limits");
        // Insert on the data URI returns without an exception, yet the query below must find no
        // row.
        resolver.insert(DataProvider.CONTENT_URI_DATA, values);

        try (Cursor c = query(DataProvider.CONTENT_URI_DATA, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void refusesUnknownUris() {
        // A path under the provider's authority that it does not match.
        Uri unknown = Uri.parse("content://com.dalranix.tmile.ContentProviders.DataProvider/unknown");
        IllegalArgumentException fromQuery = assertThrows(IllegalArgumentException.class, () -> query(unknown, null));
        // The message is the fixed prefix followed by the URI as given.
        assertEquals("Unknown URI: " + unknown, fromQuery.getMessage());
        // The results URI works for insert and query, but update must still refuse it with the
        // same exception type.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.update(DataProvider.CONTENT_URI_RESULTS, new ContentValues(), null, null));
    }
}
