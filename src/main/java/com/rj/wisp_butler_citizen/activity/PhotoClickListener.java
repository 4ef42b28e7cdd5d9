/*
 * Button handler in the photo popup that starts gallery picking on the owning activity, then
 * closes the popup.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

/** click to select photo from gallery **/
class PhotoClickListener implements View.OnClickListener {
	final PhotoSelectPopupWindow popup;

	PhotoClickListener(PhotoSelectPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.activity.pickPhoto();
		popup.dismiss();
	}

}
