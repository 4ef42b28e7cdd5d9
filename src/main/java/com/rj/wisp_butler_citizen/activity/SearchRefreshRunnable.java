/*
 * Pull-to-refresh action that resets to page 0 and marks a pending reload before loading search
 * results.
 */
package com.rj.wisp_butler_citizen.activity;

class SearchRefreshRunnable implements Runnable {
	final Search_ResultActivity activity;

	SearchRefreshRunnable(Search_ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.page = 0;
		activity.loading = true;
		activity.loadData();
	}
}
