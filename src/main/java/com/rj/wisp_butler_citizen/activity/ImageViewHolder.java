/*
 * Holds one grid tile's image view and delete button, so GridCheckImageAdapter can reuse them from
 * a recycled view's tag.
 */
package com.rj.wisp_butler_citizen.activity;

import android.widget.Button;
import android.widget.ImageView;

public class ImageViewHolder {
  public ImageView image;
  public Button deleteButton;
  final GridCheckImageAdapter adapter;

  public ImageViewHolder(GridCheckImageAdapter adapter){
    this.adapter=adapter;
  }

}
