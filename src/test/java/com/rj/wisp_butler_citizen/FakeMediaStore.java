package com.rj.wisp_butler_citizen;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's media store (register it with Robolectric.setupContentProvider under MediaStore.AUTHORITY): tables of
 * inserted rows, and the scanner a camera intent with a file output calls, which adds the file and names its uri.
 */
public class FakeMediaStore extends ContentProvider {
	private final Map<Uri, List<ContentValues>> tables = new HashMap<Uri, List<ContentValues>>();
	/** Every cursor a query handed out, so a test can see that the app closed them. */
	public final List<Cursor> cursors = new ArrayList<Cursor>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		List<ContentValues> rows = tables.computeIfAbsent(uri, k -> new ArrayList<ContentValues>());
		rows.add(values);
		values.put(Media._ID, rows.size());
		return ContentUris.withAppendedId(uri, rows.size());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(projection);
		cursors.add(cursor);
		List<ContentValues> rows = tables.getOrDefault(uri, new ArrayList<ContentValues>());
		if (uri.getLastPathSegment().matches("\\d+")) { // one row: <table>/<id>
			int id = (int) ContentUris.parseId(uri);
			String path = uri.getPath();
			rows = tables.get(uri.buildUpon().path(path.substring(0, path.lastIndexOf('/'))).build()).subList(id - 1, id);
		}
		for (ContentValues row : rows) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				values[i] = row.get(projection[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		ContentValues row = new ContentValues();
		row.put(Media.DATA, arg); // the scanned file's path
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, insert(Media.EXTERNAL_CONTENT_URI, row));
		return out;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
