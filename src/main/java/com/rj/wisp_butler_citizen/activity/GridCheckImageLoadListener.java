package com.rj.wisp_butler_citizen.activity;

import android.graphics.Bitmap;
import android.view.View;

class GridCheckImageLoadListener extends com.c.a.b.f.c {
  final GridCheckImageAdapter adapter;

  GridCheckImageLoadListener(GridCheckImageAdapter adapter){
    this.adapter=adapter;
  }

  /**
   * Adds no behaviour beyond its superclass's a(...).
   */
  @Override
  public void a(String imageUri, View view, Bitmap loadedImage) {
    super.a(imageUri, view, loadedImage);
  }
}
