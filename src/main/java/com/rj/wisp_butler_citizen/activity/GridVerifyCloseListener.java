/*
 * Click handler that closes GridVerify2Activity by calling finish, whichever view was clicked.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class GridVerifyCloseListener implements View.OnClickListener {
  final GridVerify2Activity activity;

  GridVerifyCloseListener(GridVerify2Activity activity){
    this.activity=activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
