/*
 * Checks the two key/value stores. PreferenceStore keeps one row per key for save and find, gives
 * 0 for missing or unparsable longs, and keeps a newest-first list per key without duplicates.
 * CacheStore returns a value only while it is younger than the age asked for.
 */
package com.ixmebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixmebex.app.ormlite.model.DataStore;
import com.ixmebex.app.ormlite.store.CacheStore;
import com.ixmebex.app.ormlite.store.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private PreferenceStore preferences;
    private CacheStore cache;

    @Before
    public void setUp() {
        preferences = PreferenceStore.getInstance();
        // Both stores are singletons, so their rows for the keys used here are cleared before each
        // test.
        preferences.clear("k");
        cache = CacheStore.getInstance();
        cache.clear();
    }

    private List<String> values(String key) {
        List<String> values = new ArrayList<>();
        for (DataStore data : preferences.findList(key)) {
            values.add(data.getValue());
        }
        return values;
    }

    @Test
    public void preferenceSaveKeepsOneRowPerKey() {
        preferences.save("k", "a");
        // A second save on the same key overwrites the first, so findList sees one row.
        preferences.save("k", "b");

        assertEquals("b", preferences.find("k"));
        assertEquals(1, preferences.findList("k").size());
        assertNull(preferences.find("missing"));
    }

    @Test
    public void findLongGivesZeroForMissingOrUnparsableValues() {
        preferences.save("k", 12L);
        assertEquals(Long.valueOf(12), preferences.findLong("k"));
        assertEquals(Long.valueOf(0), preferences.findLong("missing"));
        // A text value that is not a number also reads as 0 through findLong.
        preferences.save("k", "twelve");
        assertEquals(Long.valueOf(0), preferences.findLong("k"));
    }

    @Test
    public void findListGivesTheNewestFirstAndClearRemovesBothKinds() throws Exception {
        preferences.saveList("k", "a");
        // The sleeps separate the saves in time, so newest-first has a defined order.
        Thread.sleep(5);
        preferences.saveList("k", "b");
        Thread.sleep(5);
        preferences.saveList("k", "a");
        // Saving a again moves it to the front without a second copy: a, b, a gives [a, b].
        assertEquals(Arrays.asList("a", "b"), values("k"));

        preferences.save("k", "c");
        // clear removes the rows of both save and saveList for the key.
        preferences.clear("k");
        assertTrue(values("k").isEmpty());
    }

    @Test
    public void cacheValuesExpireAfterTheirActiveDuration() throws Exception {
        cache.save("k", "v");
        cache.save("flag", true);
        assertEquals("v", cache.find("k", 60000));
        assertTrue(cache.findBoolean("flag", 60000, false));
        assertFalse(cache.findBoolean("missing", 60000, false));

        // After 10 ms, a maximum age of 5 ms treats both entries as expired: find gives null and
        // findBoolean gives the default.
        Thread.sleep(10);
        assertNull(cache.find("k", 5));
        assertFalse(cache.findBoolean("flag", 5, false));

        cache.clear();
        assertNull(cache.find("k", 60000));
    }
}
