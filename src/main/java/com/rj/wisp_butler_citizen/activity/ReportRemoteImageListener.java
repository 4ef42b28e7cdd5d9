/*
 * Loading listener that ReportPhotoAdapter passes with web pictures. Its completion hook only
 * calls the parent's, so it adds nothing to SimpleImageLoadingListener.
 */
package com.rj.wisp_butler_citizen.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ReportRemoteImageListener extends SimpleImageLoadingListener {
    final ReportPhotoAdapter adapter;

    ReportRemoteImageListener(ReportPhotoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

    }
}
