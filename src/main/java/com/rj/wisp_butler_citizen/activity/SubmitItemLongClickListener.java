package com.rj.wisp_butler_citizen.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rj.wisp_butler_citizen.bean.Case;

class SubmitItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final SubmitActivity activity;

	SubmitItemLongClickListener(SubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Only drafts react to a long press; for other cases false is returned and the event stays
		// unconsumed.
		boolean handled = false;
		Case acase = activity.adapter.getCase(position);
		if (acase.isDraft()) {
			// long-press on a draft asks to delete it
			activity.confirmDelete(position, acase);
			handled = true;
		}
		return handled;
	}
}
