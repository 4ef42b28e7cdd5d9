/*
 * Remove handler for one picture cell. The int overload of List.remove deletes the path at the
 * stored index, and then the activity refreshes the grid.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class ReportPhotoRemoveListener implements View.OnClickListener {
    final ReportPhotoAdapter adapter;
    private final int position;

    ReportPhotoRemoveListener(ReportPhotoAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.imagePaths.remove(this.position);
        this.adapter.activity.refreshImages();
    }
}
