/*
 * Restarts the submitted case list from page 0 and marks a reload pending, so both flags are set
 * before loadCases runs.
 */
package com.rj.wisp_butler_citizen.activity;

class SubmitResetTask implements Runnable {
    final SubmitActivity activity;

    SubmitResetTask(SubmitActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.page = 0;
        this.activity.reloadPending = true;
        this.activity.loadCases();
    }
}
