/*
 * Opens CaseZoomImageActivity on the activity's normalPicPaths: the paths are copied into a String
 * array sent as "imgs", with the start index sent as "currentIdx".
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

class GridVerifyDetailImageClickListener implements View.OnClickListener {

    final GridVerifyDetailActivity activity;
    private final ImageView imageView;

    GridVerifyDetailImageClickListener(GridVerifyDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        int imgCount = activity.normalPicPaths.size();
        String[] imgs = new String[imgCount];
        for (int i = 0; i < activity.normalPicPaths.size(); i++) {
            imgs[i] = activity.normalPicPaths.get(i);
        }
        // The index is the Integer tag of the ImageView given at construction, not of the clicked
        // view; a tag of another type fails the cast.
        Integer currentIdx = (Integer) imageView.getTag();
        Intent intent = new Intent(activity.getBaseContext(), CaseZoomImageActivity.class);
        intent.putExtra("currentIdx", currentIdx);
        intent.putExtra("imgs", imgs);
        activity.startActivity(intent);
    }
}
