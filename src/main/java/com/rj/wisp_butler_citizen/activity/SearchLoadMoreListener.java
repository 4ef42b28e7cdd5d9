/*
 * Footer click handler for search results that advances the page counter before loading, so the
 * request asks for the following page.
 */
package com.rj.wisp_butler_citizen.activity;

import android.util.Log;
import android.view.View;

class SearchLoadMoreListener implements View.OnClickListener {
	final Search_ResultActivity activity;

	SearchLoadMoreListener(Search_ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v1) {
		Log.i("wanan", "OnBottom");
		activity.page++;
		activity.loadData();
	}
}
