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
    // Passes the tapped row position to openDetail unchanged.
    activity.openDetail(position);
  }
}

/**
 * Passes the tapped row position to openDetail; the view and row id are not used.
 */
class GridverifyItemClickListener implements AdapterView.OnItemClickListener {

    final GridverifyActivity activity;

    GridverifyItemClickListener(GridverifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openDetail(position);
    }
}
