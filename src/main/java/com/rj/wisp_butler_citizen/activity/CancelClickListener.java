/*
 * Button handler in the photo popup that only closes the popup and leaves the activity untouched.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

/** click to cancel **/
class CancelClickListener implements View.OnClickListener {
	final PhotoSelectPopupWindow popup;

	CancelClickListener(PhotoSelectPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
