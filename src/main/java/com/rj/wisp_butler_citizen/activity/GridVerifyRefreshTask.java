package com.rj.wisp_butler_citizen.activity;

class GridVerifyRefreshTask implements Runnable {
  final GridVerify2Activity activity;

  GridVerifyRefreshTask(GridVerify2Activity activity){
    this.activity=activity;
  }

  @Override
  public void run() {
    // needRefresh makes GridVerifyCallback clear the old rows when the page-0 response arrives.
    activity.needRefresh = true;
    activity.page = 0;
    activity.loadData();
  }
}
