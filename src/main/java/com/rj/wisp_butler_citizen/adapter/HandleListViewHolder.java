/*
 * Holds the views of one handling-list row, found once when the row is inflated, so
 * HandleListAdapter.getView can rebind them without searching the view tree again.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.view.MarqueeTextView;

/**
 * HandleListViewHolder 处理案件列表条目的控件
 */
class HandleListViewHolder {
    public HandleListViewHolder(HandleListAdapter owner, View baseView) {
        this.owner = owner;

        // Each id must exist in grid_layout_handle_list_item; a missing id leaves the field null,
        // and it fails when getView uses it.
        this.receiveTimeView = (TextView) baseView.findViewById(R.id.handle_time_receive);
        this.endTimeView = (TextView) baseView.findViewById(R.id.handle_end_time);

        this.showButton = (Button) baseView.findViewById(R.id.uncheck_show);

        this.lightView = (ImageView) baseView.findViewById(R.id.uncheck_light);
        // The layout must declare the title as a MarqueeTextView, or this cast throws
        // ClassCastException.
        this.titleView = (MarqueeTextView) baseView.findViewById(R.id.uncheck_title);
        this.contentView = (TextView) baseView.findViewById(R.id.uncheck_content);
        this.delayButton = (Button) baseView.findViewById(R.id.delay_button);
        // getView shows or hides this whole layout by allowDelay, not just the delay button.
        this.delayLayout=(LinearLayout)baseView.findViewById(R.id.delay_layout);
    }

    final HandleListAdapter owner;
    LinearLayout delayLayout;

    TextView receiveTimeView;
    TextView endTimeView;

    Button showButton;
    Button delayButton;
    ImageView lightView;
    MarqueeTextView titleView;
    TextView contentView;

}
