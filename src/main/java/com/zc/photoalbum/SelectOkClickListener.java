/*
 * A click on the OK button finishes the activity and returns the selected images.
 */
package com.zc.photoalbum;

import android.view.View;
import android.view.View.OnClickListener;

class SelectOkClickListener implements OnClickListener{
	final SelectImageActivity activity;
	
	SelectOkClickListener(SelectImageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finishWithSelection();
	}
}
