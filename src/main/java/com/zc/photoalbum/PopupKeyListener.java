/*
 * Dismisses a showing popup on the back key. It returns false, so the key event continues to other
 * handlers.
 */
package com.zc.photoalbum;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.widget.PopupWindow;

class PopupKeyListener implements OnKeyListener {

	private final PopupWindow window;

	PopupKeyListener(PopupWindow window){
		this.window = window;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && window.isShowing()) {
			window.dismiss();
		}
		return false;
	}
}
