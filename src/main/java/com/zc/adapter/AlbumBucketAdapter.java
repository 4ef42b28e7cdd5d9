/*
 * Backs a list of image buckets, each row showing the bucket's name, a cover taken from its first
 * image, and its count. A row is inflated once and then reused, with a BucketViewHolder kept in
 * its tag, so getView only rebinds data. All image loading goes through ImageLoaderHelper.
 */
package com.zc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.photoalbum.ImageBucket;
import com.zc.photoalbum.ImageLoaderHelper;
import com.zc.resource.LayoutIds;
import com.zc.resource.ViewIds;

import java.util.List;

/**
 * 相册列表适配器.
 * 
 */
public class AlbumBucketAdapter extends BaseAdapter {


	private Context context;

	private List<ImageBucket> buckets;

	public AlbumBucketAdapter(Context context,List<ImageBucket> buckets){
		this.context = context;
		this.buckets = buckets;
	}

	public ImageBucket getBucket(int position){
		// Returns null only when the adapter was built without a list; a position outside the list
		// still throws.
		return buckets !=null ? buckets.get(position) :null;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is never asked to bind one.
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return getBucket(i);
	}

	@Override
	public long getItemId(int i) {
		// The position serves as the id, so an id follows the slot and not the bucket when the
		// list changes.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BucketViewHolder holder;
		if (convertView == null) {
			holder = new BucketViewHolder(this);
			convertView = View.inflate(context, LayoutIds.item_image_bucket,null);
			//findViews
			holder.image=(ImageView) convertView.findViewById(ViewIds.image);
			holder.name=(TextView) convertView.findViewById(ViewIds.name);
			holder.count=(TextView) convertView.findViewById(ViewIds.count);
			convertView.setTag(holder);
		} else {
			holder = (BucketViewHolder) convertView.getTag();
		}

		// Each field is set on both branches because a reused row still holds the previous
		// bucket's text and image.
		if(!TextUtils.isEmpty(buckets.get(position).name))  {
			holder.name.setText(buckets.get(position).name);
		} else {
			holder.name.setText("");
		}

		// The cover is the bucket's first image, using its thumbnail when the path is non-empty
		// and the original file otherwise; a bucket without images shows the default image.
		if(buckets.get(position).images != null && !buckets.get(position).images.isEmpty()) {
			if(!TextUtils.isEmpty(buckets.get(position).images.get(0).thumbnailPath)) {
				ImageLoaderHelper.displayFile(holder.image, buckets.get(position).images.get(0).thumbnailPath);
			} else {
				ImageLoaderHelper.displayFile(holder.image,buckets.get(position).images.get(0).imagePath);
			}
		} else {
			ImageLoaderHelper.display(context, holder.image, null, 0);
		}

		// Shows the bucket's count field, not the size of images.
		holder.count.setText(String.valueOf(buckets.get(position).count));
		return convertView;
	}

}
