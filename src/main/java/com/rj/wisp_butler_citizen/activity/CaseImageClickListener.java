/*
 * Opens the zoomable image viewer for the clicked case picture. On each click the activity's
 * normalPicList is copied into a String array and sent to CaseZoomImageActivity together with the
 * clicked image's index.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

class CaseImageClickListener implements View.OnClickListener {
    final HomePageDetailActivity activity;
    private final ImageView imageView;

    CaseImageClickListener(HomePageDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        String[] imgUrls = new String[activity.normalPicList.size()];
        for (int i = 0; i < activity.normalPicList.size(); i++) {
            imgUrls[i] = activity.normalPicList.get(i);
        }
        // The tag is cast to Integer, so whoever sets it must store an Integer index into
        // normalPicList.
        Integer position = (Integer) this.imageView.getTag();
        Intent intent = new Intent(activity.getBaseContext(), CaseZoomImageActivity.class);
        intent.putExtra("currentIdx", position);
        intent.putExtra("imgs", imgUrls);
        activity.startActivity(intent);
    }
}
