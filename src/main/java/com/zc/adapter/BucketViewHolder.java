/*
 * Caches the three child views of one bucket row, stored as the row's tag so reused rows skip
 * findViewById.
 */
package com.zc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {
	final AlbumBucketAdapter adapter;
	BucketViewHolder(AlbumBucketAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView image;
	TextView name;
	TextView count;
}
