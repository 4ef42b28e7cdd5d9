/*
 * Load-more click handler that raises GridVerify2Activity's pageIndex by one and requests that
 * page through loadCases; GridVerifyCallback lowers it again if the request fails.
 */
package com.rj.wisp_butler_citizen.activity;

import android.util.Log;
import android.view.View;

class GridVerifyBottomListener implements View.OnClickListener {
  final GridVerify2Activity activity;

  GridVerifyBottomListener(GridVerify2Activity activity){
    this.activity=activity;
  }

  @Override
  public void onClick(View v) {
    Log.i("wanan", "OnBottom");
    activity.pageIndex = activity.pageIndex+1;
    activity.loadCases();
  }
}
