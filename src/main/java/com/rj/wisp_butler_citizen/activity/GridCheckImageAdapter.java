/*
 * Grid adapter for the detail screen's picked images, reading the activity's imagePaths list
 * directly. Each path gets a tile that shows the local file through ImageLoader, plus a delete
 * button. While fewer than six paths exist, one extra trailing tile shows the add-picture icon.
 * Deleting goes through GridCheckImageRemoveListener, which edits imagePaths and asks the activity
 * to redraw the grid.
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

public class GridCheckImageAdapter extends BaseAdapter {
  final GridCheckDetailActivity activity;
  private LayoutInflater inflater;
  private int selectedIndex = -1;

  public GridCheckImageAdapter(GridCheckDetailActivity activity,Context context) {
    super();
    this.activity=activity;
    inflater = LayoutInflater.from(context);
  }

  public void setSelectedIndex(int i) {
    this.selectedIndex = i;
  }

  @Override
  public int getCount() {
    // Example: 4 paths give 5 tiles, the fifth being the add tile; at 6 paths the count stays 6
    // and no add tile appears.
    if (activity.imagePaths.size() < 6) {
      return activity.imagePaths.size() + 1;
    } else {
      return activity.imagePaths.size();
    }
  }

  @Override
  public Object getItem(int arg0) {
    // Tiles carry no item object or id; everything is looked up by position in imagePaths.
    return null;
  }

  @Override
  public long getItemId(int arg0) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ImageViewHolder viewHolder;

    // A recycled convertView brings its ImageViewHolder in the tag, so child views are looked up
    // only once per inflated tile.
    if (convertView == null) {
      viewHolder = new ImageViewHolder(this);
      convertView = inflater.inflate(R.layout.report_item_published_grida,
          null);
      viewHolder.image = (ImageView) convertView
          .findViewById(R.id.item_grida_image);
      viewHolder.deleteButton = (Button) convertView
          .findViewById(R.id.item_grida_bt);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ImageViewHolder) convertView.getTag();
    }

    // the slot after the last image shows the "add picture" placeholder
    if (position == activity.imagePaths.size()) {
      viewHolder.image.setImageBitmap(BitmapFactory.decodeResource(
          activity.getResources(), R.drawable.icon_addpic_unfocused));
      viewHolder.deleteButton.setVisibility(View.GONE);
      // When the add tile lands at position 3 (exactly three images), its image view is hidden as
      // well, so only the three pictures show.
      if (position == 3) {
        viewHolder.image.setVisibility(View.GONE);
      }
    } else {
      // A recycled add tile comes with its image or delete button hidden.
      viewHolder.image.setVisibility(View.VISIBLE);
      viewHolder.deleteButton.setVisibility(View.VISIBLE);
      ImageLoader.getInstance().displayImage(
          "file://" + activity.imagePaths.get(position),
          viewHolder.image, activity.createImageOptions(R.drawable.img_default), new GridCheckImageLoadListener(this));
      // A fresh remove listener is set on every bind, so the position it captures matches the
      // tile's current slot even when the view is recycled.
      viewHolder.deleteButton
          .setOnClickListener(new GridCheckImageRemoveListener(this,position));
    }
    return convertView;
  }
}
