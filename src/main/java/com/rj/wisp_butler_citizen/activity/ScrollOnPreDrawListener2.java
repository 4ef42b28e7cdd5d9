package com.rj.wisp_butler_citizen.activity;

import android.view.ViewTreeObserver;

class ScrollOnPreDrawListener2 implements ViewTreeObserver.OnPreDrawListener {
	final Case_ReportActivity activity;
	private final int position;

	ScrollOnPreDrawListener2(Case_ReportActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	/**
	 * Scrolls once layout is known, then removes itself so it runs once; returning false cancels
	 * this one draw pass.
	 */
	@Override
	public boolean onPreDraw() {
		activity.imageScrollView.scrollTo(position, 0);
		activity.imageScrollView.getViewTreeObserver()
				.removeOnPreDrawListener(this);
		return false;
	}
}
