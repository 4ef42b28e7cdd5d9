package com.rj.wisp_butler_citizen.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the comment send button only for non-blank text and shows how many of the 140
 * characters are left. It only reads the text, so running it twice per change does no harm.
 */
class CommentWatcher implements TextWatcher {
	final HomePageDetailActivity activity;

	CommentWatcher(HomePageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.commentSendButton.setEnabled(s.toString().trim().length() > 0);
		activity.detailCountText.setText(String.valueOf(140 - s.length()));
	}
}
