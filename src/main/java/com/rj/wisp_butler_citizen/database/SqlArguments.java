package com.rj.wisp_butler_citizen.database;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Table and where clause of a ButlerProvider call, taken from its URI: content://<auth>/<table> keeps
 * the given selection; content://<auth>/<table>/<id> (no selection) selects the row with that id.
 */
class SqlArguments {
	public final String table;
	public final String where;
	public final String[] args;

	SqlArguments(Uri url, String where, String[] args) {
		if (url.getPathSegments().size() == 1) {
			this.table = url.getPathSegments().get(0);
			this.where = where;
			this.args = args;
		} else if (url.getPathSegments().size() == 2 && TextUtils.isEmpty(where)) {
			this.table = url.getPathSegments().get(0);
			this.where = "id=?";
			this.args = new String[] { String.valueOf(ContentUris.parseId(url)) };
		} else {
			throw new IllegalArgumentException("Invalid URI: " + url);
		}
	}

	SqlArguments(Uri url) {
		this(url, null, null);
	}
}
