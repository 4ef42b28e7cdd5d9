/*
 * Exposes the local butler.db database through Android's ContentProvider interface. Each URI and
 * selection goes to SqlArguments, and its table, where and args values drive the SQLite insert,
 * query, update or delete. One static DatabaseHelper, built with TableRegistry's entity classes,
 * is shared by the provider and getDatabase callers. Writes notify URI observers, and query
 * cursors register for those notifications.
 */
package com.rj.wisp_butler_citizen.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.orm.helper.DatabaseHelper;

public class ButlerProvider extends ContentProvider {
	private static DatabaseHelper database;
	private static int databaseVersion = 1;

	private static long insertRow(DatabaseHelper dbHelper,
			SQLiteDatabase database, String table, String nullColumnHack,
			ContentValues values) {
		return database.insert(table, nullColumnHack, values);
	}

	/**
	 * Creates the helper lazily on the first call and returns the same instance afterwards.
	 */
	public static DatabaseHelper getDatabase(Context context) {
		if (database == null) {
			database = new DatabaseHelper(context, "butler.db", null,
					databaseVersion, TableRegistry.getInstance().entityClasses);
		}
		return database;
	}

	private void notifyUri(Uri uri) {
		String notify = uri.getQueryParameter("notify");

		// A missing notify parameter counts as true; for example, ?notify=false suppresses the
		// change notification.
		if (notify == null || "true".equals(notify)) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		int numInserted = 0;
		SqlArguments decoded = new SqlArguments(uri);
		SQLiteDatabase db = database.getWritableDatabase();
		// All rows share one transaction. If any insert returns a negative row id, the method
		// returns 0 before setTransactionSuccessful, so endTransaction rolls back every row and no
		// notification is sent. On success the count is the input length.
		db.beginTransaction();
		try {
			for (ContentValues cv : values) {
				long rowId = insertRow(database, db, decoded.table, null, cv);
				if (rowId < 0) {
					return numInserted;
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

		notifyUri(uri);
		numInserted = values.length;
		return numInserted;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SqlArguments decoded = new SqlArguments(uri, selection, selectionArgs);
		int result = database.getWritableDatabase().delete(decoded.table,
				decoded.where, decoded.args);
		if (result > 0) {
			notifyUri(uri);
		}
		return result;
	}

	@Override
	public String getType(Uri uri) {
		SqlArguments decoded = new SqlArguments(uri, null, null);
		String contentType;

		// A URI whose decoded where clause is empty names a whole table, so table t_draft gives
		// vnd.android.cursor.dir/t_draft; otherwise the item type is returned.
		if (TextUtils.isEmpty(decoded.where)) {
			contentType = "vnd.android.cursor.dir/" + decoded.table;
		} else {
			contentType = "vnd.android.cursor.item/" + decoded.table;
		}

		return contentType;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri result = null;
		SqlArguments decoded = new SqlArguments(uri);
		SQLiteDatabase db = database.getWritableDatabase();
		long rowId = insertRow(database, db, decoded.table, null, values);
		// Only a positive row id yields a result URI, which is also the URI notified. Otherwise
		// null is returned and nothing is notified.
		if (rowId > 0) {
			result = ContentUris.withAppendedId(uri, rowId);
			notifyUri(result);
		}
		return result;
	}

	@Override
	public boolean onCreate() {
		// Builds the shared helper directly, so the getDatabase call that follows finds it
		// non-null and returns the same instance.
		database = new DatabaseHelper(getContext(), "butler.db", null,
				databaseVersion, TableRegistry.getInstance().entityClasses);
		getDatabase(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SqlArguments decoded = new SqlArguments(uri, selection, selectionArgs);
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(decoded.table);

		Cursor c = qb.query(database.getWritableDatabase(), projection,
				decoded.where, decoded.args, null, null, sortOrder);
		// Registers the cursor on the request URI so that later notifyChange calls on that URI
		// reach it.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SqlArguments decoded = new SqlArguments(uri, selection, selectionArgs);
		int result = database.getWritableDatabase().update(decoded.table, values,
				decoded.where, decoded.args);
		if (result > 0) {
			notifyUri(uri);
		}
		return result;
	}

}
