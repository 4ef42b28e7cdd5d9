/*
 * Shows the processing steps of a case as a timeline, with one row per entry of an
 * insertion-ordered map from time to content. Only the last row, the current step, gets the
 * current-point marker, and only it collects pictures. These come from entries shaped as
 * "<status>|<url>|<url>..." whose status matches the code from CommonUtils.getStatusCode for the
 * case's current status. Matching currentPics URLs are gathered into selectedPics. Matching
 * imagePics URLs are shown as tappable thumbnails, handled by CommentImageClickListener.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ImageOptionsFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProcessListAdapter extends BaseAdapter {

    /**
     * Keys are the step times and values are the step contents, kept in insertion order so that
     * the rows follow the sequence of the process.
     */
    private LinkedHashMap<String, String> processMap = new LinkedHashMap<>();// 处理流程
    /**
     * The times and contents lists mirror the map so that rows can be read by position.
     */
    private ArrayList<String> times = new ArrayList<>();// 处理流程时间
    private ArrayList<String> contents = new ArrayList<>();// 处理流程内容
    private ArrayList<String> imagePics = new ArrayList<>();
    private ArrayList<String> currentPics = new ArrayList<>();
    private String status = "";
    /**
     * Rebuilt each time the last row is bound, and readable within the package.
     */
    ArrayList<String> selectedPics = new ArrayList<>();

    Context context;

    public ProcessListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given map and lists are stored as references, not copied. Only times and contents are
     * rebuilt from the map, in its iteration order.
     */
    public void setProcesses(LinkedHashMap<String, String> processes, ArrayList<String> imgPics, ArrayList<String> curPics, String currentStatus) {
        status = currentStatus;
        imagePics = imgPics;
        currentPics = curPics;
        processMap = processes;
        times.clear();
        contents.clear();
        for (Map.Entry<String, String> entry : processMap.entrySet()) {
            times.add(entry.getKey());
            contents.add(entry.getValue());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count follows the map, which matches the mirrored lists after setProcesses.
        return processMap.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object, so callers must not rely on getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_process_list_item, parent, false);
        TextView time_tv = (TextView) convertView.findViewById(R.id.process_list_item_time);
        TextView content_tv = (TextView) convertView.findViewById(R.id.process_list_item_content);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
        LinearLayout itemImageLayout = (LinearLayout) convertView.findViewById(R.id.item_image_layout);
        time_tv.setText(times.get(position));
        content_tv.setText(contents.get(position));
        // The strip of a recycled row may hold images from an earlier bind, so it is emptied and
        // hidden first.
        itemImageLayout.setVisibility(View.GONE);
        itemImageLayout.removeAllViews();
        if (position == processMap.size() - 1) {
            imageView.setImageResource(R.drawable.process_current_point);
            // Collects the current-status URLs in entry order. For example, with status code 2,
            // "2|a|b" adds a and b, and "1|c" adds nothing.
            selectedPics.clear();
            if (currentPics != null) {
                for (String url : currentPics) {
                    String pic[] = url.split("\\|");
                    if (pic.length > 1) {
                        for (int i = 1; i < pic.length; i++) {
                            if (CommonUtils.getStatusCode(status) == Integer.valueOf(pic[0])) {
                                selectedPics.add(pic[i]);
                            }
                        }
                    }
                }
            }
            // No thumbnails are shown when the status code is 1, even if picture entries exist.
            if (imagePics != null && CommonUtils.getStatusCode(status) != 1) {
                for (String url : imagePics) {
                    String pic[] = url.split("\\|");
                    if (pic.length > 1) {
                        for (int i = 1; i < pic.length; i++) {
                            // Integer.valueOf throws if an entry's status prefix is not numeric.
                            if (CommonUtils.getStatusCode(status) == Integer.valueOf(pic[0])) {
                                ImageView imageView_pic = new ImageView(context);
                                imageView_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageLoader.getInstance().displayImage(pic[i], imageView_pic, ImageOptionsFactory.getBigImageOptions());
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().
                                        getDimensionPixelSize(R.dimen.process_item_img_size),
                                        context.getResources().getDimensionPixelSize(R.dimen.process_item_img_size));
                                params.gravity = Gravity.LEFT;
                                params.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.list_img_margin_left), 0);
                                // The tag is the index of the URL within its entry, so "3|a|b"
                                // gives tags 0 and 1, and the index starts again at 0 for each
                                // entry.
                                imageView_pic.setTag(Integer.valueOf(i - 1));
                                imageView_pic.setOnClickListener(new CommentImageClickListener(this, imageView_pic));
                                itemImageLayout.addView(imageView_pic, params);
                                itemImageLayout.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }
        } else {
            imageView.setImageResource(R.drawable.process_point);
        }
        return convertView;
    }

}
