/*
 * Layout resource ids as fixed int literals; AlbumBucketAdapter inflates item_image_bucket and
 * ImageGridAdapter inflates item_image_bucket_item through them.
 */
package com.zc.resource;

public final class LayoutIds {

	/**
	 * 图片选择主页面.
	 */
	public static final int activity_image = 2130903041;

	/**
	 * 图片剪切.
	 */
	public static final int cropimage = 2130903047;

	/**
	 * 图片选择文件夹列表.
	 */
	public static final int item_image_bucket = 2130903062;

	/**
	 * 图片选择文件夹详情.
	 */
	public static final int item_image_bucket_item = 2130903063;

	/**
	 * 图片选择文件夹选择.
	 */
	public static final int pop_list_bucket = 2130903094;

	public static final int test = 2130903099;
}
