package com.rj.wisp_butler_citizen.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Overrides onLoadingComplete only to call super;
 the adapter field is not read here.
 */
class HandleCheckDetailImageLoadListener extends SimpleImageLoadingListener {

    final HandleCheckDetailAdapter adapter;

    HandleCheckDetailImageLoadListener(HandleCheckDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

    }

}
