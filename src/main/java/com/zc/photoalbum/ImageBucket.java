package com.zc.photoalbum;

import java.util.List;

/**
 * 一个相册
 *
 */
public class ImageBucket{
	
	/** 图片数量 */
	public int count = 0;
	/** 相册名－显示 */
	public String name;
	/** 相册内的图片 */
	public List<ImageItem> images;
}
