/*
 * Builds a PopupWindow with the popup animation, or returns null when no view is given. A
 * focusable popup takes key focus and soft-input resizing. Its view gets a back-key listener,
 * because a focused popup receives the key events.
 */
package com.zc.photoalbum;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zc.resource.StyleIds;

public class PopupWindowFactory {

	public static PopupWindow create(View popupView, int width,
			int height, boolean focusable) {
		PopupWindow window = null;
		if (popupView != null) {
			window = new PopupWindow(popupView, width,
					height);
			window.setAnimationStyle(StyleIds.PopupAnimation);
			if (focusable) {
				window.setFocusable(true);
				window.setOutsideTouchable(false);
				window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				popupView.setFocusable(true);
				popupView.setFocusableInTouchMode(true);
				popupView.setOnKeyListener(new PopupKeyListener(window));
			}
		}
		return window;
	}

}
