/*
 * Backs the case list with Case objects and binds each one into a list row: the reporter, the
 * time, the status, the text, the place, the counters, a row of thumbnails and a praise check box.
 * Praise state is shared with PraiseClickListener, which updates the Case and calls submitPraise
 * to send the change through PraiseCallback. The edit entry for returned cases opens the report
 * screen through ReportClickListener. The logged-in phone, cached in praiserId, identifies the
 * current user as a praiser.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.helper.ImageOptionsFactory;
import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class CaseListAdapter extends BaseAdapter {
    /**
     * Public and mutated directly by the add, remove and clear methods. Row positions index into
     * it.
     */
    public ArrayList<Case> cases = new ArrayList<Case>();
    private boolean praised;
    private String praiseCount;
    /**
     * The logged-in phone, filled in lazily on first use. A Case counts as praised by the user
     * when its praiser text contains this value.
     */
    String praiserId = "";
    private int selectedPosition = -1;
    Context context;
    private DisplayImageOptions thumbOptions;
    private DisplayImageOptions imageOptions;

    public CaseListAdapter(Context context) {
        this.context = context;
        // Thumbnails in a row use the big-image options, and the reporter avatar uses the "mine"
        // options.
        thumbOptions = ImageOptionsFactory.getBigImageOptions();
        imageOptions = ImageOptionsFactory.getMineOptions();
    }

    void submitPraise(Case item) {
        // Sends the logged-in phone and the case id. The reply is only logged or triggers a logout
        // in PraiseCallback, and the list is not refreshed from it.
        RequestLauncher.startQuery(context, new PraiseCallback(this), UserPrefs.getLoggedPhone(context), item.getId());
    }

    public Case getCase(int index) {
        return this.cases.get(index);
    }

    public void clear() {
        this.cases.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Sets the count on the Case at the given position, and sets or clears its praiser depending
     * on isChecked, then redraws the list. An out-of-range position throws from ArrayList.get.
     */
    public void updatePraise(int postion, boolean isChecked, String praiseCount) {
        selectedPosition = postion;
        this.praised = isChecked;
        this.praiseCount = praiseCount;
        Case item = this.cases.get(selectedPosition);
        item.setCasePraise(praiseCount);
        if (praised) {
            if (TextUtils.isEmpty(praiserId))
                praiserId = UserPrefs.getLoggedPhone(context);
            item.setPraiser(praiserId);
        } else {
            item.setPraiser("");
        }
        this.notifyDataSetChanged();
    }

    public void addCases(List<Case> cases) {
        // The whole batch is skipped only when every case in it is already held, compared with
        // Case.equals. A batch that overlaps the list only partly is appended in full. For
        // example, a list of A,B plus the batch [B,C] becomes A,B,B,C.
        if (cases != null && cases.size() > 0 && !this.cases.containsAll(cases))
            this.cases.addAll(cases);
        this.notifyDataSetChanged();
    }

    public void removeCase(int postion) {
        // An out-of-range position removes nothing, but the list is still told to redraw.
        if (postion >= 0 && postion < cases.size())
            this.cases.remove(postion);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.cases.size();
    }

    @Override
    public Object getItem(int index) {
        return getCase(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // Filled here as well, because rows can be bound before any praise action has happened.
        if (TextUtils.isEmpty(praiserId))
            praiserId = UserPrefs.getLoggedPhone(context);
        if (convertView == null)
            convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_homepage_list_item, null);
        Case item = cases.get(index);
        TextView caserNameView = (TextView) convertView.findViewById(R.id.list_item_name);
        ImageView ivCaseView = (ImageView) convertView.findViewById(R.id.list_item_icon);
        MarqueeTextView caseTime = (MarqueeTextView) convertView.findViewById(R.id.list_item_time);
        TextView tvState = (TextView) convertView.findViewById(R.id.list_item_state_tv);
        TextView itemTitle = (TextView) convertView.findViewById(R.id.list_item_title);
        TextView describe = (TextView) convertView.findViewById(R.id.list_item_content);
        TextView place = (TextView) convertView.findViewById(R.id.list_item_place);
        TextView numSkim = (TextView) convertView.findViewById(R.id.list_item_skim);
        TextView feedbackNum = (TextView) convertView.findViewById(R.id.list_item_feedback);
        LinearLayout itemImageLayout = (LinearLayout) convertView.findViewById(R.id.item_image_layout);
        TextView editTextView = (TextView) convertView.findViewById(R.id.list_edit_tv);
        TextView praiseNum = (TextView) convertView.findViewById(R.id.list_item_praise_num);
        TextView zanText = (TextView) convertView.findViewById(R.id.zan_text);
        CheckBox praiseCheck = (CheckBox) convertView.findViewById(R.id.list_item_praise_check);
        caserNameView.setText(item.getCaserName());

        ArrayList<String> picUrls = item.getCasePic();
        // A recycled row may still hold thumbnails from another case, so the image strip is
        // emptied and hidden first.
        itemImageLayout.setVisibility(View.GONE);
        itemImageLayout.removeAllViews();
        if (item.isDraft() && item.getCaseNormalPic() != null && item.getCaseNormalPic().size() > 0) {
            for (String picUrl : item.getCaseNormalPic()) {
                ImageView imagView = new ImageView(context);
                imagView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (picUrl.contains("http"))
                    ImageLoader.getInstance().displayImage(picUrl, imagView, thumbOptions);
                else
                    ImageLoader.getInstance().displayImage("file:///" + picUrl, imagView, thumbOptions);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().
                        getDimensionPixelSize(R.dimen.list_img_size),
                        context.getResources().getDimensionPixelSize(R.dimen.list_img_size));
                params.gravity = Gravity.LEFT;
                params.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.list_img_margin_left), 0);
                itemImageLayout.addView(imagView, params);
                itemImageLayout.setVisibility(View.VISIBLE);
            }
        } else if (picUrls != null) {
            for (String url : picUrls) {
                // Entries are "<status>|<url>|<url>..."; only status 1 is shown here
                String pic[] = url.split("\\|");
                if (pic.length > 1) {
                    for (int i = 1; i < pic.length; i++) {
                        // Only entries whose status prefix is 1 get thumbnails. For example,
                        // "1|u1|u2" adds two images and "2|u3" adds none. A prefix that is not
                        // numeric makes Integer.valueOf throw.
                        if (1 == Integer.valueOf(pic[0])) {
                            Log.i("wanan", "pic[i]=" + pic[i]);
                            ImageView imageView = new ImageView(context);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.getInstance().displayImage(pic[i], imageView, thumbOptions);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().
                                    getDimensionPixelSize(R.dimen.list_img_size),
                                    context.getResources().getDimensionPixelSize(R.dimen.list_img_size));
                            params.gravity = Gravity.LEFT;
                            params.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.list_img_margin_left), 0);
                            itemImageLayout.addView(imageView, params);
                            itemImageLayout.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }


        }

        ImageLoader.getInstance().displayImage(item.getCaserImgUrl(), ivCaseView, imageOptions);
        caseTime.setText(item.getCaseReportTime());
        tvState.setText(item.getStatus());
        itemTitle.setText(item.getCaseTitle());
        describe.setText(item.getCaseDes());
        place.setText(item.getCaseLocation());
        // The browse and comment counts are inserted into the skim_count and feedback_count format
        // strings.
        numSkim.setText(String.format(context.getString(R.string.skim_count), item.getCaseBrowse()));
        feedbackNum.setText(String.format(context.getString(R.string.feedback_count), item.getCaseComment()));
        praiseNum.setText(item.getCasePraise());
        // The tag carries the row position. The click listener below is given the Case itself.
        praiseCheck.setTag(Integer.valueOf(index));
        // The check is a substring test on the praiser text. It is always set explicitly, because
        // recycled rows keep their old check state.
        if (!TextUtils.isEmpty(praiserId) && item.getPraiser().contains(praiserId))
            praiseCheck.setChecked(true);
        else
            praiseCheck.setChecked(false);
        praiseCheck.setOnClickListener(new PraiseClickListener(this, praiseNum, item));
        // Returned cases show the edit entry and hide all counters and praise controls. Drafts
        // hide the edit entry as well. Every other status shows the counters and hides the edit
        // entry.
        if (item.getStatus().equals(context.getString(R.string.has_back))) {
            editTextView.setVisibility(View.VISIBLE);
            praiseCheck.setVisibility(View.GONE);
            praiseNum.setVisibility(View.GONE);
            numSkim.setVisibility(View.GONE);
            feedbackNum.setVisibility(View.GONE);
            zanText.setVisibility(View.GONE);
        } else if (item.getStatus().equals(context.getString(R.string.draft))) {
            numSkim.setVisibility(View.GONE);
            feedbackNum.setVisibility(View.GONE);
            praiseCheck.setVisibility(View.GONE);
            praiseNum.setVisibility(View.GONE);
            editTextView.setVisibility(View.GONE);
            zanText.setVisibility(View.GONE);
        } else {
            editTextView.setVisibility(View.GONE);
            numSkim.setVisibility(View.VISIBLE);
            feedbackNum.setVisibility(View.VISIBLE);
            praiseCheck.setVisibility(View.VISIBLE);
            praiseNum.setVisibility(View.VISIBLE);
            zanText.setVisibility(View.VISIBLE);
        }
        editTextView.setTag(Integer.valueOf(index));
        // Each bind attaches a new listener holding this row's Case, so a recycled row never opens
        // a stale case.
        editTextView.setOnClickListener(new ReportClickListener(this, item));
        return convertView;
    }

}
