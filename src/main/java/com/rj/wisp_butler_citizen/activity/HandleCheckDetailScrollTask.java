/*
 * One-shot pre-draw listener that scrolls imageScrollView to scrollX, then removes itself so later
 * frames are left alone.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.ViewTreeObserver;

class HandleCheckDetailScrollTask implements ViewTreeObserver.OnPreDrawListener {

    final HandleCheckDetailActivity activity;

    HandleCheckDetailScrollTask(HandleCheckDetailActivity activity, int scrollX) {
        this.activity = activity;
        this.scrollX = scrollX;
    }

    private final int scrollX;

    @Override
    public boolean onPreDraw() {
        activity.imageScrollView.scrollTo(scrollX, 0);
        activity.imageScrollView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning false cancels this frame, which is then drawn again at the new scroll
        // position.
        return false;
    }
}
