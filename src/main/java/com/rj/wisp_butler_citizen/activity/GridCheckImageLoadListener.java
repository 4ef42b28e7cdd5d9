/*
 * Image-loading listener passed to ImageLoader for each grid tile. It keeps a reference to the
 * adapter and leaves completion handling to SimpleImageLoadingListener.
 */
package com.rj.wisp_butler_citizen.activity;

import android.graphics.Bitmap;
import android.view.View;

class GridCheckImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
  final GridCheckImageAdapter adapter;

  GridCheckImageLoadListener(GridCheckImageAdapter adapter){
    this.adapter=adapter;
  }

  /**
   * Adds no behaviour beyond its superclass's onLoadingComplete(...).
   */
  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    super.onLoadingComplete(imageUri, view, loadedImage);

  }
}
