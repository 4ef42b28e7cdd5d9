package com.rj.wisp_butler_citizen.activity;

import android.view.View;
import android.widget.AdapterView;

class GridVerifyItemClickListener implements AdapterView.OnItemClickListener {
  final GridVerify2Activity activity;

  GridVerifyItemClickListener(GridVerify2Activity activity){
    this.activity=activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
                          long id) {
    // Passes the tapped row position to openCase unchanged.
    activity.openCase(position);
  }
}
