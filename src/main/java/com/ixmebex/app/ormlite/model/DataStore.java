/*
 * Maps AbstractData's fields onto the data_store table for PreferenceStore.
 */
package com.ixmebex.app.ormlite.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "data_store")
public class DataStore extends AbstractData {
}
