/*
 * Delete-button handler that removes the path at its captured position from the activity's
 * imagePaths, then asks the activity to redraw the grid. Later paths shift down by one.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class GridCheckImageRemoveListener implements View.OnClickListener {
  final GridCheckImageAdapter adapter;
  private final int position;

  GridCheckImageRemoveListener(GridCheckImageAdapter adapter, int position){
    this.adapter=adapter;
    this.position=position;
  }

  @Override
  public void onClick(View v) {
    adapter.activity.imagePaths.remove(position);
    adapter.activity.refreshImageGrid();
  }
}
