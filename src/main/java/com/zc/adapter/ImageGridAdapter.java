/*
 * Backs a grid of the images in one bucket, showing each item's thumbnail, or its full image when
 * it has no thumbnail path, plus a select mark on selected items. Recycled cells keep their
 * ImageViewHolder in the view tag, so only the data is rebound.
 */
package com.zc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zc.photoalbum.ImageItem;
import com.zc.photoalbum.ImageLoaderHelper;
import com.zc.resource.LayoutIds;
import com.zc.resource.ViewIds;

import java.util.List;

/**
 * 相册详细适配器.
 *
 */
public class ImageGridAdapter extends BaseAdapter{


	private Context context;

	private List<ImageItem> items;
	
	public ImageGridAdapter(Context context, List<ImageItem> items){
		this.context = context;
		this.items = items;
	}

	public ImageItem getImageItem(int position){
		// Null only when the adapter was built with a null list; a bad position still throws.
		return items != null ? items.get(position) : null;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return getImageItem(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder(this);
			convertView = View.inflate(context, LayoutIds.item_image_bucket_item, null);
			//findViews
			holder.image = (ImageView) convertView.findViewById(ViewIds.iv_image_item);
			holder.selectIcon = (ImageView) convertView.findViewById(ViewIds.iv_image_select);
			convertView.setTag(holder);
		} else {
            holder = (ImageViewHolder) convertView.getTag();
		}

		// Visibility is set both ways because a recycled cell would otherwise keep the previous
		// item's mark.
		if(items.get(position).isSelected) {
			holder.selectIcon.setVisibility(View.VISIBLE);
		} else {
			holder.selectIcon.setVisibility(View.GONE);
		}

		// TextUtils.isEmpty treats a null path as empty, so both null and empty thumbnail paths
		// fall back to the full image path.
		if(!TextUtils.isEmpty(items.get(position).thumbnailPath)) {
			ImageLoaderHelper.displayFile(holder.image,items.get(position).thumbnailPath);
		} else {
			ImageLoaderHelper.displayFile(holder.image,items.get(position).imagePath);
		}

		return convertView;
	}
}
