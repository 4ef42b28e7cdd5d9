/*
 * Holds a grid cell's image view and delete button, stored in the cell's tag so a recycled cell
 * skips findViewById.
 */
package com.rj.wisp_butler_citizen.activity;

import android.widget.Button;
import android.widget.ImageView;

public class GridVerifyDetailViewHolder {

    final GridVerifyDetailAdapter adapter;
    public ImageView imageView;
    public Button button;

    public GridVerifyDetailViewHolder(GridVerifyDetailAdapter adapter) {
        this.adapter = adapter;
    }

}
