/*
 * Maps AbstractData's fields onto the data_cache table for CacheStore.
 */
package com.ixmebex.app.ormlite.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "data_cache")
public class DataCache extends AbstractData {
}
