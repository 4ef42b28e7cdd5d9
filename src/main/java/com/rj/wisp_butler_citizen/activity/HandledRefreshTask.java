/*
 * Refresh action: resets pageIndex to 0 and sets needsReload before loadData, so the reply
 * replaces the list instead of appending to it.
 */
package com.rj.wisp_butler_citizen.activity;

class HandledRefreshTask implements Runnable {

    final HandledActivity activity;

    HandledRefreshTask(HandledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageIndex = 0;
        activity.needsReload = true;
        activity.loadData();
    }
}
