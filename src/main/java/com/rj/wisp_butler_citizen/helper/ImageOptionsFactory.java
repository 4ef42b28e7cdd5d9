/*
 * Supplies Universal Image Loader display settings for large article images and for the profile
 * avatar. Both cache in memory and on disk, and each uses one placeholder for loading, empty URI
 * and failure.
 */
package com.rj.wisp_butler_citizen.helper;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rj.wisp_butler_citizen.R;

public class ImageOptionsFactory
{

	public static DisplayImageOptions getBigImageOptions()
	{
		// No scaling keeps images at full size, RGB_565 halves bytes per pixel compared with
		// ARGB_8888, and the view is cleared before each load.
		return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.base_article_bigimage)
				.showImageForEmptyUri(R.drawable.base_article_bigimage).showImageOnFail(R.drawable.base_article_bigimage).resetViewBeforeLoading(true)
				.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public static DisplayImageOptions getMineOptions()
	{
		return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.mine_unlogin)
				.showImageForEmptyUri(R.drawable.mine_unlogin).showImageOnFail(R.drawable.mine_unlogin).cacheInMemory(true).cacheOnDisk(true).displayer(new CircleBitmapDisplayer()).build();

	}

}
