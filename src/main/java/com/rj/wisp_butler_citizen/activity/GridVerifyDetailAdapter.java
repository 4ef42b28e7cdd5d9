/*
 * Feeds the photo grid on the grid-verify detail screen from the activity's imagePaths list,
 * adding a trailing add cell while fewer than six photos are chosen. Each photo cell loads its
 * local file through ImageLoader and gets a GridVerifyDetailDeleteListener, which removes that
 * path and calls refreshImageGrid so the grid is bound again with new positions.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rj.wisp_butler_citizen.R;

public class GridVerifyDetailAdapter extends BaseAdapter {

    final GridVerifyDetailActivity activity;

    public GridVerifyDetailAdapter(GridVerifyDetailActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    private int selectedPosition = -1;
    private LayoutInflater inflater;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Example: 4 paths give 5 cells, the fifth being the add cell; 6 paths give exactly 6 cells
     * and no way to add more.
     */
    public int getCount() {
        //不足 6 张时末尾多一格用于添加
        if (activity.imagePaths.size() < 6) {
            return activity.imagePaths.size() + 1;
        } else {
            return activity.imagePaths.size();
        }
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GridVerifyDetailViewHolder holder;
        // A new cell is inflated once and its views are cached in a holder kept in the tag; a
        // recycled cell reuses them.
        if (convertView == null) {
            holder = new GridVerifyDetailViewHolder(this);
            convertView = inflater.inflate(R.layout.report_item_published_grida, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.button = (Button) convertView.findViewById(R.id.item_grida_bt);
            convertView.setTag(holder);
        } else {
            holder = (GridVerifyDetailViewHolder) convertView.getTag();
        }
        // Index size() exists only when getCount added the add cell, so this branch never runs
        // with six photos.
        if (position == activity.imagePaths.size()) {
            holder.imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_addpic_unfocused));
            holder.button.setVisibility(View.GONE);
            // With three photos chosen, the add cell's image is hidden.
            if (position == 3) {
                holder.imageView.setVisibility(View.GONE);
            }

        } else {
            // A recycled add cell comes with its image or delete button hidden.
            holder.imageView.setVisibility(View.VISIBLE);
            holder.button.setVisibility(View.VISIBLE);
            //字符串前加“file://”指定从本地文件载入
            String imagePath = activity.imagePaths.get(position);
            ImageLoader.getInstance().displayImage(
                    "file://" + imagePath,
                    holder.imageView,
                    activity.buildImageOptions(R.drawable.img_default),
                    new GridVerifyDetailImageLoadListener(this)
            );
            // A new listener is set on every bind, so a recycled cell deletes the path it now
            // shows, not the one it showed before.
            holder.button.setOnClickListener(new GridVerifyDetailDeleteListener(this, position));
        }
        return convertView;
    }

}
