/*
 * Deletes one chosen photo: the path at the position captured when the cell was bound is removed
 * from imagePaths, then refreshImageGrid rebinds the grid with shifted positions.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class GridVerifyDetailDeleteListener implements View.OnClickListener {

    final GridVerifyDetailAdapter adapter;

    GridVerifyDetailDeleteListener(GridVerifyDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private final int position;

    @Override
    public void onClick(View v) {
        adapter.activity.imagePaths.remove(position);
        adapter.activity.refreshImageGrid();
    }
}
