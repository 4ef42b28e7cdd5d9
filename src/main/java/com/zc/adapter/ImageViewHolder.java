/*
 * Caches a grid cell's image view and select mark, stored as the cell's tag.
 */
package com.zc.adapter;

import android.widget.ImageView;

class ImageViewHolder {
	final ImageGridAdapter adapter;

	ImageViewHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;

	ImageView selectIcon;
}
