/*
 * Rebuilds CameraOptions from a Parcel through its Parcel constructor and allocates typed arrays,
 * as Parcelable.Creator requires for unparcelling.
 */
package com.zc.camera;

import android.os.Parcel;
import android.os.Parcelable;

class CameraOptionsCreator implements Parcelable.Creator<CameraOptions> {

    @Override
    public CameraOptions createFromParcel(Parcel source) {
        return new CameraOptions(source);
    }

    @Override
    public CameraOptions[] newArray(int size) {
        return new CameraOptions[size];
    }
}
