/*
 * One-shot pre-draw listener that scrolls the detail activity's scrollView to the given horizontal
 * offset just before the next frame is drawn.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.ViewTreeObserver;

class ScrollOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final GridCheckDetailActivity activity;
  private final int scrollX;

  ScrollOnPreDrawListener(GridCheckDetailActivity activity, int scrollX){
    this.activity=activity;
    this.scrollX=scrollX;
  }

  @Override
  public boolean onPreDraw() {
    activity.scrollView.scrollTo(scrollX, 0);
    // Remove the listener after we got here.
    activity.scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
    // Returning false cancels this draw pass, so the frame is drawn again at the new scroll
    // position instead of showing the old one first.
    return false;
  }
}
