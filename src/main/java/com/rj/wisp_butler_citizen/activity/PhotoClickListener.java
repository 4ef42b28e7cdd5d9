package com.rj.wisp_butler_citizen.activity;

import android.view.View;

/** click to select photo from gallery **/
class PhotoClickListener implements View.OnClickListener {
	final PhotoSelectPopupWindow popup;

	PhotoClickListener(PhotoSelectPopupWindow PhotoSelect) {
		popup = PhotoSelect;
	}

	@Override
	public void onClick(View v) {
		// Opens the gallery picker through the activity, then closes the popup.
		popup.activity.pickPhoto();
		popup.dismiss();
	}

}
