/*
 * Click handler for a detail-screen thumbnail. It opens CaseZoomImageActivity with all of the
 * activity's localPics paths and the index stored in the thumbnail's tag.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

class GridCheckDetailImageClickListener implements View.OnClickListener {
  final GridCheckDetailActivity activity;
  private final ImageView imageView;

  GridCheckDetailImageClickListener(GridCheckDetailActivity activity, ImageView imageView){
    this.activity=activity;
    this.imageView=imageView;
  }

  @Override
  public void onClick(View v) {
    // localPics is copied into an array because the zoom screen receives the paths as a String[]
    // extra; an empty list gives an empty array.
    String[] imgs = new String[activity.localPics.size()];
    for (int i = 0; i < activity.localPics.size(); i++) {
      imgs[i] = activity.localPics.get(i);
    }
    // The tag must hold an Integer set when the thumbnail was bound; a tag of another type throws
    // ClassCastException here.
    Integer currentIdx = (Integer) imageView.getTag();
    Intent intent = new Intent(activity.getBaseContext(),
        CaseZoomImageActivity.class);
    intent.putExtra("currentIdx", currentIdx);
    intent.putExtra("imgs", imgs);
    activity.startActivity(intent);
  }
}
