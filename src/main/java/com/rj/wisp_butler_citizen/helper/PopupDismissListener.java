/*
 * Click handler that dismisses the popup it was built with and does nothing else.
 */
package com.rj.wisp_butler_citizen.helper;

import android.view.View;
import android.widget.PopupWindow;

/**
 * @ClassName PopupDismissListener
 */

class PopupDismissListener implements View.OnClickListener {
    private final PopupWindow popupWindow;

    PopupDismissListener(PopupWindow popupWindow) {
        this.popupWindow=popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
