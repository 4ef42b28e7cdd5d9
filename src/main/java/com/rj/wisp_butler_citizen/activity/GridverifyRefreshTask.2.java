package com.rj.wisp_butler_citizen.activity;

class GridverifyRefreshTask implements Runnable {

    final GridverifyActivity activity;

    GridverifyRefreshTask(GridverifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Restarts at page 0; the callback clears the old rows when the reply lands.
        activity.page = 0;
        activity.reloadPending = true;
        activity.loadCases();
    }
}
