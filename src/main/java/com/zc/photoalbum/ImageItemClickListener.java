/*
 * Toggles a grid image's selection when it is tapped. The check icon, the item's isSelected flag
 * and the activity's selectedImages list are kept in step.
 */
package com.zc.photoalbum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.zc.resource.StringIds;
import com.zc.resource.ViewIds;

class ImageItemClickListener implements OnItemClickListener {
	final SelectImageActivity activity;
	
	ImageItemClickListener(SelectImageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		View selectIcon = view.findViewById(ViewIds.iv_image_select);
		// A selected item is always deselected, even when the limit has been reached.
		if(activity.imageAdapter.getImageItem(position).isSelected){
			selectIcon.setVisibility(View.GONE);
			activity.imageAdapter.getImageItem(position).isSelected = false;
			activity.selectedImages.remove(activity.imageAdapter.getImageItem(position));
		}else{
			// The limit counts items already picked. With maxSelect 0, the test 0 >= 0 holds, so a
			// toast is shown and nothing can be selected.
			if(activity.selectedImages.size()>=activity.maxSelect){
				Toast.makeText(activity, activity.getString(StringIds.select_max,activity.maxSelect), 1000).show();
				return;
			}
			selectIcon.setVisibility(View.VISIBLE);
			activity.imageAdapter.getImageItem(position).isSelected = true;
			activity.selectedImages.add(activity.imageAdapter.getImageItem(position));
		}
	}
}
