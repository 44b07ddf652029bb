/*
 * OrmLite open helper for the app database, held as a lazily created singleton. It is built from
 * MyApplication.getInstance, so the Application's onCreate must have run first. On first creation
 * it makes the DataCache and DataStore tables, and closing it also closes PreferenceStore and
 * CacheStore.
 */
package com.ixmebex.app.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.ixmebex.app.MyApplication;
import com.ixmebex.app.ormlite.model.DataCache;
import com.ixmebex.app.ormlite.model.DataStore;
import com.ixmebex.app.ormlite.store.CacheStore;
import com.ixmebex.app.ormlite.store.PreferenceStore;
import com.ixmebex.utils.LogUtils;

import java.sql.SQLException;

public class ModelHelper extends OrmLiteSqliteOpenHelper {

	private static final int CURRENT_DB_VERSION = 1;

	private static ModelHelper instance;

	/**
	 * Synchronized so that two first callers cannot each build a helper over the same database
	 * file.
	 */
	public synchronized static ModelHelper getInstance() {
		if (instance == null) {
			instance = new ModelHelper(MyApplication.getInstance());
		}
		return instance;
	}

	private ModelHelper(Context context) {
		super(context, "ixmebex.db", null, CURRENT_DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
		// Both tables share one try block. If the first createTable throws, the second is skipped,
		// and the error is only logged.
		try {
			TableUtils.createTable(cs, DataCache.class);
			TableUtils.createTable(cs, DataStore.class);
		} catch (SQLException e) {
			e.printStackTrace();

			LogUtils.error(ModelHelper.class.getName(), "Unable to create datbases", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
	}

	@Override
	public void close() {
		super.close();
		PreferenceStore.close();
		CacheStore.close();
	}
}
