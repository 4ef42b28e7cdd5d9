/*
 * Click handler that passes its GridCheckDetailActivity to UserPrefs.checkLogin on every click and
 * ignores the clicked view.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

import com.rj.wisp_butler_citizen.helper.UserPrefs;

class GridCheckDetailClickListener implements View.OnClickListener {
  final GridCheckDetailActivity activity;

  GridCheckDetailClickListener(GridCheckDetailActivity activity){
    this.activity=activity;
  }

  @Override
  public void onClick(View v) {
    UserPrefs.checkLogin(activity);
  }
}
