package com.rj.wisp_butler_citizen.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.f.c;

/**
 * Overrides a only to call super; the adapter field is not read here.
 */
class HandleCheckDetailImageLoadListener extends c {

    final HandleCheckDetailAdapter adapter;

    HandleCheckDetailImageLoadListener(HandleCheckDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        super.a(imageUri, view, loadedImage);
    }

}
