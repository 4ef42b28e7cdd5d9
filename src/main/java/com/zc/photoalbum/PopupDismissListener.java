/*
 * A click on the bucket popup's root view asks the activity to close the popup.
 */
package com.zc.photoalbum;

import android.view.View;
import android.view.View.OnClickListener;

class PopupDismissListener implements OnClickListener{
	final SelectImageActivity activity;
	
	PopupDismissListener(SelectImageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.dismissBucketPopup();
	}
}
