/*
 * Sets the activity's needsReset flag before calling loadDrafts, so the flag is already set when
 * loading starts.
 */
package com.rj.wisp_butler_citizen.activity;

class DraftRefreshTask implements Runnable {
    final DraftActivity activity;

    DraftRefreshTask(DraftActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.needsReset = true;
        this.activity.loadDrafts();
    }
}
