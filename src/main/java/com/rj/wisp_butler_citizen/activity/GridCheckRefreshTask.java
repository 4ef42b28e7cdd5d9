/*
 * Runnable that restarts GridCheckActivity's list from page 0, sets needRefresh, then loads data.
 */
package com.rj.wisp_butler_citizen.activity;

class GridCheckRefreshTask implements Runnable {
  final GridCheckActivity activity;

  GridCheckRefreshTask(GridCheckActivity activity){
    this.activity=activity;
  }

  @Override
  public void run() {
    activity.page = 0;
    activity.needRefresh = true;
    activity.loadData();
  }
}
