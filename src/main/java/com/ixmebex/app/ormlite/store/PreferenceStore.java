/*
 * Keeps string settings in the data_store table in two ways: one value per key through find and
 * save, or several values under one key through findList and saveList, ordered by write time. A
 * single shared instance comes from getInstance, whose constructor gets the Dao from ModelHelper;
 * close discards it. Unlike CacheStore, stored values never expire; create_time only records the
 * latest write and orders list entries. clear removes every row for a key, so it covers both
 * single values and lists.
 */
package com.ixmebex.app.ormlite.store;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.ixmebex.app.ormlite.ModelHelper;
import com.ixmebex.app.ormlite.model.DataStore;
import com.ixmebex.app.ormlite.parent.CreatableDao;
import com.ixmebex.utils.EmptyChecks;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PreferenceStore extends CreatableDao<Integer, DataStore> {
    private static PreferenceStore instance;

    private PreferenceStore() {
        try {
            dao = ModelHelper.getInstance().getDao(DataStore.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public static void close() {
        instance = null;
    }

    private DataStore queryForKey(String key) {
        List<DataStore> query = queryForColumn("key", key);
        if (EmptyChecks.isNotEmpty(query)) {
            return query.get(0);
        }
        return null;
    }

    /**
     * Returns the first row for the key; if saveList has stored several values under it, database
     * order decides which one comes back.
     */
    public String find(String key) {
        DataStore data = queryForKey(key);
        if (data != null) {
            return data.getValue();
        } else {
            return null;
        }
    }

    /**
     * A missing, empty or unparsable value comes back as 0L, so a stored zero cannot be told apart
     * from an absent one; for example, "42" gives 42 and "abc" gives 0.
     */
    public Long findLong(String key) {
        String longStr = getInstance().find(key);
        if (EmptyChecks.isNotEmpty(longStr)) {
            try {
                return Long.valueOf(longStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    /**
     * The value must not be null, since toString is called on it. It is stored as decimal text so
     * that findLong can parse it back.
     */
    public void save(String key, Long value) {
        save(key, value.toString());
    }

    // update create_time if exists
    public void save(String key, String value) {
        // Overwrites the single value under the key; a null or empty key or value is ignored.
        if (EmptyChecks.isNotEmpty(key) && EmptyChecks.isNotEmpty(value)) {
            DataStore data = queryForKey(key);
            if (data != null) {
                data.setValue(value);
                data.setCreateTime(System.currentTimeMillis());
                update(data);
            } else {
                DataStore newData = new DataStore();
                newData.setKey(key);
                newData.setValue(value);
                newData.setCreateTime(System.currentTimeMillis());
                create(newData);
            }
        }
    }

    /**
     * Sorted by create_time descending, so the value saved or re-saved most recently comes first.
     */
    public List<DataStore> findList(String key) {
        List<DataStore> list = new ArrayList<>();
        try {
            list = dao.queryBuilder().orderBy("create_time", false).where().eq("key", key).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    // update create_time if exists
    public void saveList(String key, String value) {
        // Each distinct value is kept once per key. Saving an existing value only refreshes its
        // time, which moves it to the front of findList; a new value adds a row. For example,
        // saving a, then b, then a again lists a before b.
        if (EmptyChecks.isNotEmpty(key) && EmptyChecks.isNotEmpty(value)) {
            DataStore data = queryForKeyAndValue(key, value);
            if (data != null) {
                data.setCreateTime(System.currentTimeMillis());
                update(data);
            } else {
                DataStore newData = new DataStore();
                newData.setKey(key);
                newData.setValue(value);
                newData.setCreateTime(System.currentTimeMillis());
                create(newData);
            }
        }
    }

    private DataStore queryForKeyAndValue(String key, String value) {
        try {
            List<DataStore> query = dao.queryBuilder().where().eq("key", key).and().eq("value", value).query();
            if (EmptyChecks.isNotEmpty(query)) {
                return query.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void clear(String key) {
        // Deletes every row whose key matches in one statement, whether save or saveList wrote it.
        DeleteBuilder<DataStore, Integer> builder = dao.deleteBuilder();
        try {
            builder.where().eq("key", key);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
