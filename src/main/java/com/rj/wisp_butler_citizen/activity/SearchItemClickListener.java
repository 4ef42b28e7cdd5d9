/*
 * Item click listener for Search_ResultActivity's list; each tapped row goes to openDetail, which
 * opens that case in HomePageDetailActivity.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final Search_ResultActivity activity;

	SearchItemClickListener(Search_ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Passes the list position unchanged to openDetail.
		activity.openDetail(position);
	}
}
