package com.dalranix.tmile.ContentProviders;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.dalranix.tmile.Database.ResultsDB;
import com.dalranix.tmile.models.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void savedResultIsReadBack() {
        ContentValues values = new ContentValues();
        values.put(ResultsDB.KEY_EXAM, "mock exam");
        values.put(ResultsDB.KEY_DATETIME, 1700000000000L);
        values.put(ResultsDB.KEY_SCORE, 7);
        values.put(ResultsDB.KEY_MAXSCORE, 10);
        resolver.insert(DataProvider.CONTENT_URI_RESULTS, values);

        try (Cursor c = resolver.query(DataProvider.CONTENT_URI_RESULTS, null, null, null, null)) {
            List<Result> results = ResultsDB.ListFromCursor(c);
            assertEquals(1, results.size());
            assertEquals("mock exam", results.get(0).exam);
            assertEquals(1700000000000L, results.get(0).datetime);
            assertEquals(7, results.get(0).score);
            assertEquals(10, results.get(0).maxscore);
        }
    }
}
