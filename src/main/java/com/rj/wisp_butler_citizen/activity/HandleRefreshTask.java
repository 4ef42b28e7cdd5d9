/*
 * Restarts the case list from page 0 and marks a reload pending, so HandleCaseCallback clears the
 * old rows when the reply arrives.
 */
package com.rj.wisp_butler_citizen.activity;

class HandleRefreshTask implements Runnable {
    final Wait4HandleActivity activity;

    HandleRefreshTask(Wait4HandleActivity activity) {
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
