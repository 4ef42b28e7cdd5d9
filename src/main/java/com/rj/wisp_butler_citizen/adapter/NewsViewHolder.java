/*
 * Caches the four views of one message row, found once when layout_msg_listview_item is inflated,
 * so NewsListAdapter.getView can fill them directly on each bind.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.view.MarqueeTextView;

/**
 * NewsViewHolder 消息界面中的ListView中的子元素
 */
class NewsViewHolder {
    final NewsListAdapter owner;

    TextView timeView;
    ImageView imageView;
    MarqueeTextView titleView;
    TextView contentView;

    public NewsViewHolder(NewsListAdapter owner, View baseView) {
        this.owner = owner;

        this.timeView = (TextView) baseView.findViewById(R.id.item_time);
        this.imageView = (ImageView) baseView.findViewById(R.id.item_img);
        // The layout must declare this view as a MarqueeTextView, or the cast throws
        // ClassCastException.
        this.titleView = (MarqueeTextView) baseView.findViewById(R.id.item_title);
        this.contentView = (TextView) baseView.findViewById(R.id.item_content);
    }
}
