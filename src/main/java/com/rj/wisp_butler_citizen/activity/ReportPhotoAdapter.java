/*
 * Fills the report screen's photo grid from the activity's imagePaths list. There is one cell per
 * picture, plus a trailing add cell while there are fewer than six pictures. Each picture cell
 * loads through the shared ImageLoader and shows a remove button that works with
 * ReportPhotoRemoveListener. Cells are recycled through PhotoGridViewHolder tags.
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

public class ReportPhotoAdapter extends BaseAdapter  {
    final Case_ReportActivity activity;
    private LayoutInflater inflater;
    private int selected = -1;

    public ReportPhotoAdapter(Case_ReportActivity activity, Context context) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        // With 2 pictures the count is 3, and the last cell is the add cell. With 6 or more, the
        // count equals the number of pictures, so there is no add cell.
        return this.activity.imagePaths.size() < 6 ? this.activity.imagePaths.size() + 1 : this.activity.imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoGridViewHolder holder;
        if (convertView == null) {
            holder = new PhotoGridViewHolder(this);
            // The cell is inflated with no parent, and its two views are looked up once and kept
            // in the holder.
            convertView = this.inflater.inflate(R.layout.report_item_published_grida, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.button = (Button) convertView.findViewById(R.id.item_grida_bt);
            convertView.setTag(holder);
        } else {
            holder = (PhotoGridViewHolder) convertView.getTag();
        }
        // A recycled cell may come from the add cell, which hides its views.
        holder.image.setVisibility(View.VISIBLE);

        // The slot after the last picture is the "add picture" button
        if (position == this.activity.imagePaths.size()) {
            holder.image.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.icon_addpic_unfocused));
            holder.button.setVisibility(View.GONE);
            // When the add cell falls at position 3, that is with exactly 3 pictures, its image is
            // hidden as well, so the cell shows nothing.
            if (position == 3) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            if (this.activity.imagePaths.get(position).contains("http")) {
                ImageLoader.getInstance().displayImage(this.activity.imagePaths.get(position), holder.image, this.activity.buildDisplayOptions(R.drawable.img_default), new ReportRemoteImageListener(this));
            } else {
                ImageLoader.getInstance().displayImage("file://" + this.activity.imagePaths.get(position), holder.image, this.activity.buildDisplayOptions(R.drawable.img_default), new ReportLocalImageListener(this));
            }

            holder.button.setVisibility(View.VISIBLE);
            // A new listener is set on every bind, so a recycled button removes the position the
            // cell now shows.
            holder.button.setOnClickListener(new ReportPhotoRemoveListener(this, position));
        }

        return convertView;
    }
}
