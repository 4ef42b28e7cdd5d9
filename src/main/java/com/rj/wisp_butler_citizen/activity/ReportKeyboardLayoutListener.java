/*
 * On each layout pass, compares the window's visible height with the display height. The
 * activity's picture row is hidden while that ratio lies strictly between 0.2 and 0.6, and shown
 * otherwise.
 */
package com.rj.wisp_butler_citizen.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

class ReportKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final Case_ReportActivity activity;
    private final View rootView;
    private final WindowManager windowManager;

    ReportKeyboardLayoutListener(Case_ReportActivity activity, WindowManager windowManager, View rootView) {
        super();
        this.activity = activity;
        this.windowManager = windowManager;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        int screenHeight = this.windowManager.getDefaultDisplay().getHeight();
        Rect visibleFrame = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(visibleFrame);
        // A visible frame of 900 pixels on a 1920 pixel display gives about 0.47, which hides the
        // row. A frame of 1800 pixels gives about 0.94, which shows it.
        float visibleRatio = (float) (visibleFrame.bottom - visibleFrame.top) / (float) screenHeight;
        // A partly covered window means the soft keyboard is up: hide the picture row meanwhile
        if (visibleRatio > 0.2F && visibleRatio < 0.6F) {
            this.activity.picAddLayout.setVisibility(View.GONE);
        } else {
            this.activity.picAddLayout.setVisibility(View.VISIBLE);
        }

    }
}
