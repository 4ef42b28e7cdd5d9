/*
 * Moves the pager's indicator dot: each dot, found in pointLayout by its image URL tag, is reset
 * to white, and the selected page's dot turns green.
 */
package com.rj.wisp_butler_citizen.activity;

import android.widget.ImageView;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.imageview.PageChangeListener;

class CaseZoomPageChangeListener implements PageChangeListener {

    final CaseZoomImageActivity activity;

    CaseZoomPageChangeListener(CaseZoomImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.imageCount; i++) {
            // The length check keeps an imageCount above the array size from indexing past the end
            // of imageUrls.
            if (i < activity.imageUrls.length) {
                ImageView ivPoint = (ImageView) activity.pointLayout.findViewWithTag(activity.imageUrls[i]);
                ivPoint.setImageResource(R.drawable.point_white);
            }
        }
        // A position past the end of the array leaves every dot white.
        if (position < activity.imageUrls.length) {
            ImageView ivCurrentPoint = (ImageView) activity.pointLayout.findViewWithTag(activity.imageUrls[position]);
            ivCurrentPoint.setImageResource(R.drawable.point_green);
        }
    }
}
