package com.rj.wisp_butler_citizen.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.f.c;

/**
 * Passes the image load result straight to the base class; the adapter is not read here.
 */
class ReportLoadedImageListener extends c {
    final ReportPhotoAdapter adapter;

    ReportLoadedImageListener(ReportPhotoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        super.a(imageUri, view, loadedImage);
    }
}
