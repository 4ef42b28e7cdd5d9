/*
 * Click handler for the list's bottom control: it raises GridCheckActivity's page counter by one,
 * then asks the activity to load data.
 */
package com.rj.wisp_butler_citizen.activity;

import android.util.Log;
import android.view.View;

class GridCheckBottomListener implements View.OnClickListener {
  final GridCheckActivity activity;

  GridCheckBottomListener(GridCheckActivity activity){
    this.activity=activity;
  }

  @Override
  public void onClick(View v) {
    Log.i("wanan", "OnBottom");
    activity.page++;
    activity.loadData();
  }
}
