/*
 * Rebuilds ImageItem objects and arrays from a Parcel. The untyped Creator methods delegate to the
 * typed helpers fromParcel and createArray.
 */
package com.zc.photoalbum;

import android.os.Parcel;
import android.os.Parcelable;

class ImageItemCreator implements Parcelable.Creator {

	public ImageItem fromParcel(Parcel source) {
		return new ImageItem(source);
	}

	public ImageItem[] createArray(int size) {
		return new ImageItem[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

}
