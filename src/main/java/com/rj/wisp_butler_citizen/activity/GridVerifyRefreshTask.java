/*
 * Refresh runnables for the two grid-verify screens. Each one resets its activity's pageIndex to
 * 0, marks a reload as pending and calls loadCases to fetch the first page again.
 */
package com.rj.wisp_butler_citizen.activity;

class GridVerifyRefreshTask implements Runnable {
  final GridVerify2Activity activity;

  GridVerifyRefreshTask(GridVerify2Activity activity){
    this.activity=activity;
  }

  @Override
  public void run() {
    // needsReload makes GridVerifyCallback clear the old rows when the page-0 response arrives.
    activity.needsReload = true;
    activity.pageIndex = 0;
    activity.loadCases();
  }
}

/**
 * Same reset for GridverifyActivity. Setting needsReload after pageIndex changes nothing, since
 * loadCases runs last.
 */
class GridverifyRefreshTask implements Runnable {

    final GridverifyActivity activity;

    GridverifyRefreshTask(GridverifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageIndex = 0;
        activity.needsReload = true;
        activity.loadCases();
    }
}
