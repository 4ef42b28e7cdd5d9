/*
 * Holds the picture and the remove button of one photo grid cell. ReportPhotoAdapter stores it as
 * the cell's tag.
 */
package com.rj.wisp_butler_citizen.activity;

import android.widget.Button;
import android.widget.ImageView;

public class PhotoGridViewHolder
{
    final ReportPhotoAdapter owner;
    public Button button;
    public ImageView image;

    public PhotoGridViewHolder(ReportPhotoAdapter adapter) {
        super();
        this.owner = adapter;
    }
}
