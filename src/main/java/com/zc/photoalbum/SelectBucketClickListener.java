/*
 * A click on the bucket button asks the activity to show the bucket popup.
 */
package com.zc.photoalbum;

import android.view.View;
import android.view.View.OnClickListener;

class SelectBucketClickListener implements OnClickListener{
	final SelectImageActivity activity;
	
	SelectBucketClickListener(SelectImageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showBucketPopup();
	}
}
