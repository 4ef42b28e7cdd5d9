/*
 * When the user taps a row in the bucket list, the activity switches the grid to that bucket and
 * closes the popup.
 */
package com.zc.photoalbum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class BucketItemClickListener implements OnItemClickListener{
	final SelectImageActivity activity;
	BucketItemClickListener(SelectImageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position is used directly as an index into the activity's bucket list.
		activity.selectBucket(position);
		activity.dismissBucketPopup();
	}
	
}
