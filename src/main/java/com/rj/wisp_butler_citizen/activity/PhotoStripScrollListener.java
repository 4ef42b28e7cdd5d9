/*
 * One-shot pre-draw hook that scrolls the case report's image strip to a saved x offset, removes
 * itself, and cancels that frame's draw by returning false.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.ViewTreeObserver;

class PhotoStripScrollListener implements ViewTreeObserver.OnPreDrawListener {
	final Case_ReportActivity activity;
	private final int scrollX;

	PhotoStripScrollListener(Case_ReportActivity activity, int scrollX) {
		this.activity = activity;
		this.scrollX = scrollX;
	}

	@Override
	public boolean onPreDraw() {
		activity.imageScrollView.scrollTo(scrollX, 0);
		activity.imageScrollView.getViewTreeObserver()
				.removeOnPreDrawListener(this);
		return false;
	}
}
