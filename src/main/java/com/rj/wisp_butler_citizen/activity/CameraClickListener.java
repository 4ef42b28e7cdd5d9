/*
 * Button handler in the photo popup that starts camera capture on the owning activity, then closes
 * the popup.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

/** click to take photo **/
class CameraClickListener implements View.OnClickListener {
	final PhotoSelectPopupWindow popup;

	CameraClickListener(PhotoSelectPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.activity.takePhoto();
		popup.dismiss();
	}
}
