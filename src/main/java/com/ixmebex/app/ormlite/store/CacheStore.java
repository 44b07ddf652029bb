/*
 * Keeps string values in the data_cache table by key, each stamped with its write time, and
 * returns a value only while it is younger than an age the caller gives. Callers share one
 * instance from getInstance, whose constructor fetches the Dao from ModelHelper; close drops that
 * instance so the next getInstance builds a new one. save inserts or overwrites by key, find and
 * findBoolean read the first matching row and apply the age check, and clear empties the table.
 */
package com.ixmebex.app.ormlite.store;

import com.ixmebex.app.ormlite.ModelHelper;
import com.ixmebex.app.ormlite.model.DataCache;
import com.ixmebex.app.ormlite.parent.CreatableDao;
import com.ixmebex.utils.EmptyChecks;

import java.sql.SQLException;
import java.util.List;

public class CacheStore extends CreatableDao<Integer, DataCache> {
    private static CacheStore instance;

    private CacheStore() {
        try {
            dao = ModelHelper.getInstance().getDao(DataCache.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static synchronized CacheStore getInstance() {
        if (instance == null) {
            instance = new CacheStore();
        }
        return instance;
    }

    public static void close() {
        instance = null;
    }

    /**
     * save overwrites by key, so keys are expected to be unique; if duplicates exist, only the
     * first row returned is used.
     */
    private DataCache queryForKey(String key) {
        List<DataCache> query = queryForColumn("key", key);
        if (EmptyChecks.isNotEmpty(query)) {
            return query.get(0);
        }
        return null;
    }

    /**
     * Ages are in milliseconds. For example, a row written at 1000 and read at 6000 with
     * activeDuration 4000 is 5000 old, so the method returns null. A row with no create time never
     * expires.
     */
    public String find(String key, long activeDuration) {
        DataCache data = queryForKey(key);
        if (data != null) {
            if (data.getCreateTime() != null) {
                if (System.currentTimeMillis() - data.getCreateTime() > activeDuration) {
                    return null;
                } else {
                    return data.getValue();
                }
            } else {
                return data.getValue();
            }
        } else {
            return null;
        }
    }

    /**
     * The value must not be null, since toString is called on it; true is stored as the text
     * "true".
     */
    public void save(String key, Boolean value) {
        save(key, value.toString());
    }

    // update create_time if exists
    public void save(String key, String value) {
        // A null or empty key or value makes the call do nothing, so an empty string cannot be
        // cached.
        if (EmptyChecks.isNotEmpty(key) && EmptyChecks.isNotEmpty(value)) {
            DataCache data = queryForKey(key);
            if (data != null) {
                data.setValue(value);
                // Rewriting the time restarts the expiry window for this key.
                data.setCreateTime(System.currentTimeMillis());
                update(data);
            } else {
                DataCache newData = new DataCache();
                newData.setKey(key);
                newData.setValue(value);
                newData.setCreateTime(System.currentTimeMillis());
                create(newData);
            }
        }
    }

    public void clear() {
        try {
            // Fetches every row first and then deletes them as one collection.
            dao.delete(dao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Boolean.valueOf gives false for any text other than a case-insensitive "true", so a stored
     * non-boolean reads as false rather than defValue. defValue is returned only when the key is
     * missing or expired.
     */
    public boolean findBoolean(String key, long activeDuration, boolean defValue) {
        DataCache data = queryForKey(key);
        if (data != null) {
            if (data.getCreateTime() != null) {
                if (System.currentTimeMillis() - data.getCreateTime() > activeDuration) {
                    return defValue;
                } else {
                    try {
                        return Boolean.valueOf(data.getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    return Boolean.valueOf(data.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return defValue;
    }
}
