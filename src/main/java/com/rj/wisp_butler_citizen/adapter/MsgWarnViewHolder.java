/*
 * Holds the child views of one warning-message row, looked up once when the row is inflated, so
 * that MsgWarnAdapter can rebind recycled rows without searching the view tree again.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.view.MarqueeTextView;

class MsgWarnViewHolder {
    TextView timeView;
    ImageView imageView;
    MarqueeTextView titleView;
    TextView contentView;
    ImageButton deleteButton;

    final MsgWarnAdapter adapter;
    /**
     * The row must use layout_msg_warn_item, because the lookups and casts assume its ids and view
     * types.
     */
    public MsgWarnViewHolder(MsgWarnAdapter msgWarnAdapter, View convertView) {
        this.adapter = msgWarnAdapter;
        timeView = (TextView) convertView
                .findViewById(R.id.item_time);
        imageView = (ImageView) convertView.findViewById(R.id.item_img);
        titleView = (MarqueeTextView) convertView
                .findViewById(R.id.item_title);
        contentView = (TextView) convertView
                .findViewById(R.id.item_content);
        deleteButton = (ImageButton) convertView.findViewById(R.id.item_del);
    }
}
