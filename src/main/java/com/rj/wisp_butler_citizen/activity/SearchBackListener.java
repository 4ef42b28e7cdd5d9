/*
 * Click listener that Search_ResultActivity puts on its title bar back button.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class SearchBackListener implements View.OnClickListener {
	final Search_ResultActivity activity;

	SearchBackListener(Search_ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes Search_ResultActivity without setting any result.
		activity.finish();
	}
}
