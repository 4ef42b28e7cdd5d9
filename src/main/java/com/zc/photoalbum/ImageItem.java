/*
 * A Parcelable record of one image: its id, thumbnail path, full path and selection flag. The
 * Parcel constructor must read the fields in exactly the order writeToParcel writes them. CREATOR,
 * an ImageItemCreator, is the field the framework looks up to unparcel items.
 */
package com.zc.photoalbum;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张图片; returned to the caller in a parcelable list.
 */
public class ImageItem implements Parcelable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;

	public ImageItem() {
	}

	/**
	 * Reads in the order writeToParcel writes.
	 */
	ImageItem(Parcel source) {
		imageId = source.readString();
		thumbnailPath = source.readString();
		imagePath = source.readString();
		// The flag travels as an int, 1 for true and 0 for false; any non-zero value reads back as
		// true.
		isSelected = source.readInt() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imageId);
		dest.writeString(thumbnailPath);
		dest.writeString(imagePath);
		dest.writeInt(isSelected ? 1 : 0);
	}

	public static final Parcelable.Creator CREATOR = new ImageItemCreator();
}
