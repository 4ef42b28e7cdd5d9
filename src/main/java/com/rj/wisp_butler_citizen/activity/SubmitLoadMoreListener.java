/*
 * Footer click handler for the cases list that bumps the page counter before requesting, so the
 * load fetches the next page.
 */
package com.rj.wisp_butler_citizen.activity;

import android.util.Log;
import android.view.View;

class SubmitLoadMoreListener implements View.OnClickListener {
	final SubmitActivity activity;

	SubmitLoadMoreListener(SubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v1) {
		Log.i("wanan", "OnBottom");
		activity.page++;
		activity.loadCases();
	}
}
