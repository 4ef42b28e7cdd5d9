/*
 * Click handler that closes its GridCheckActivity by calling finish, whichever view was clicked.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class GridCheckCloseListener implements View.OnClickListener {
  final GridCheckActivity activity;

  GridCheckCloseListener(GridCheckActivity activity){
    this.activity=activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
