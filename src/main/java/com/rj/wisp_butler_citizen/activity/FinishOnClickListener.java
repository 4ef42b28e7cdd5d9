/*
 * Dialog button handler that closes the personal info activity for any button, since the button
 * index is ignored.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final Mine_PersonInfoActivity activity;

	FinishOnClickListener(Mine_PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
};
