package com.rj.wisp_butler_citizen.activity;

import android.view.View;
import android.widget.AdapterView;

class SubmitItemClickListener implements AdapterView.OnItemClickListener {
	final SubmitActivity activity;

	SubmitItemClickListener(SubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// openCase receives the raw list position, drafts included.
		activity.openCase(position);
	}
}
