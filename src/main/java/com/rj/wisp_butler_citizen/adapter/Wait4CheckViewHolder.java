/*
 * Caches the views of one waiting-for-check row, found once when grid_layout_wait4check_list_item
 * is inflated, so Wait4CheckAdapter.getView can rebind them when the row is reused.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.view.MarqueeTextView;

/**
 * Wait4CheckViewHolder 待核查案件列表条目的控件
 */
class Wait4CheckViewHolder {
    final Wait4CheckAdapter owner;

    TextView nameView;
    TextView timeView;

    Button showButton;
    ImageView lightView;
    MarqueeTextView titleView;
    TextView contentView;

    public Wait4CheckViewHolder(Wait4CheckAdapter owner, View baseView) {
        this.owner = owner;

        // Each id must exist in that layout, and uncheck_title must be a MarqueeTextView there;
        // otherwise a field stays null or the cast throws.
        this.nameView = (TextView) baseView.findViewById(R.id.uncheck_name);
        this.timeView = (TextView) baseView.findViewById(R.id.uncheck_time);

        this.showButton = (Button) baseView.findViewById(R.id.uncheck_show);

        this.lightView = (ImageView) baseView.findViewById(R.id.uncheck_light);
        this.titleView = (MarqueeTextView) baseView.findViewById(R.id.uncheck_title);
        this.contentView = (TextView) baseView.findViewById(R.id.uncheck_content);
    }
}
