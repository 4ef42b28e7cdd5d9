/*
 * Backs the list of cases awaiting handling. It keeps the cases in an in-memory list and binds
 * each one to a recycled row through HandleListViewHolder. On each bind, the row's buttons get new
 * listeners tied to that row's case. The context and loadingDialog fields are package-visible
 * because those listeners use them. HandleDelayClickListener creates the dialog on first use, and
 * HandleDelayCallback dismisses it and calls notifyDataSetChanged after a granted extension.
 * Callers fill the list with addCases and shrink it with removeAt or clear.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.HandleCase;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理案件列表的adapter，条目布局为 grid_layout_handle_list_item
 */
public class HandleListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    public HandleListAdapter(Context context, LayoutInflater inflater) {

        this.context = context;
        this.inflater = inflater;

        // Field initializers run before the constructor body, so cases is always null here and
        // every adapter starts with an empty list.
        if (cases == null) {
            cases = new ArrayList<HandleCase>();
        }
    }

    private List<HandleCase> cases = null;

    private LayoutInflater inflater;

    Context context;

    LoadingDialog loadingDialog;


    /**
     * Returns true at the first photo entry that contains a "|" and whose field before it parses
     * to 1. For example, "1|a.jpg" gives true, while "0|a.jpg" or a bare "a.jpg" is passed over. A
     * non-numeric leading field throws NumberFormatException.
     */
    private boolean hasCheckPhoto(HandleCase handleCase){
        ArrayList<String> photoList = handleCase.getCasePic();
        if(photoList != null) {
            for (String photo : photoList) {
                String[] arr = photo.split("\\|");
                if (arr.length > 1) {
                    for (int r = 1; r < arr.length; r++) {

                        if (1 == Integer.valueOf(arr[0])) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public void clear() {
        // An already empty list returns early without notifying, so no redraw happens.
        if (cases == null || cases.size() == 0) return;
        cases.clear();
        notifyDataSetChanged();
    }

    public void removeAt(int pos) {
        // An out-of-range position leaves the list unchanged, but the view is still notified.
        if (pos >= 0 && pos < cases.size())
            cases.remove(pos);
        notifyDataSetChanged();
    }

    public void addCases(List<HandleCase> newCases) {
        // The batch is skipped only when every new case is already present by equals. A partly new
        // batch is appended whole, so adding [A, C] to [A, B] gives [A, B, A, C].
        if (newCases != null && newCases.size() > 0 && !cases.containsAll(newCases)) {
            cases.addAll(newCases);
        }
        notifyDataSetChanged();
    }

    public HandleCase getCase(int index) {
        return cases.get(index);
    }

    @Override
    public int getCount() {
        return cases.size();
    }

    @Override
    public Object getItem(int position) {
        return getCase(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id shifts when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HandleListViewHolder holder = null;

        // A row is inflated only once; its holder is stored as the tag so later binds skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_layout_handle_list_item, parent, false);
            holder = new HandleListViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HandleListViewHolder) convertView.getTag();
        }

        HandleCase handleCase = cases.get(position);
        if (handleCase != null) {
            // The delay controls show only when allowDelay is exactly "true".
            if (handleCase.getAllowDelay().equals("true"))
                holder.delayLayout.setVisibility(View.VISIBLE);
            else
                holder.delayLayout.setVisibility(View.GONE);

            holder.titleView.setText(handleCase.getCaseTitle());

            // The end-time column shows the hard deadline, the same value the red light is tested
            // against.
            holder.endTimeView.setText(handleCase.getHandleMustTimeMax());

            // Both branches set the drawable, because a recycled row may still carry the photo
            // icon from the case it showed before.
            if(hasCheckPhoto(handleCase)){
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_item_photos, 0);
            }else{
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
            }

            holder.contentView.setText(handleCase.getCaseDes());

            String receivedTime;
            // A non-empty check-failed time replaces the assigned time, both on screen and as the
            // start of the green window below.
            if (!TextUtils.isEmpty(handleCase.getCheckfailedTime())) {
                holder.receiveTimeView.setText(handleCase.getCheckfailedTime());
                receivedTime = handleCase.getCheckfailedTime();
            } else {
                holder.receiveTimeView.setText(handleCase.getAssignedTime());
                receivedTime = handleCase.getAssignedTime();
            }

            // 未处理的案件按处理时限显示红、绿、黄灯
            if (handleCase.getIsHandled().equals("false")) {
                holder.lightView.setVisibility(View.VISIBLE);
                // The light is chosen only when the hard deadline, the received time and the due
                // time are all non-empty. Red means now is at or past the hard deadline. Green
                // means now is at or after the received time and not past the due time. Anything
                // else is yellow. With a time missing it is green, as in a new row.
                if (!TextUtils.isEmpty(handleCase.getHandleMustTimeMax()) &&
                        !TextUtils.isEmpty(receivedTime) && !TextUtils.isEmpty(handleCase.getHandleMustTime())) {
                    if (CommonUtils.isTimeNotBefore(CommonUtils.getCurrentTime(), handleCase.getHandleMustTimeMax())) {
                        holder.lightView.setImageResource(R.drawable.light_red);
                    } else if (CommonUtils.isTimeNotBefore(CommonUtils.getCurrentTime(), receivedTime) &&
                            CommonUtils.isTimeNotBefore(handleCase.getHandleMustTime(), CommonUtils.getCurrentTime())) {
                        holder.lightView.setImageResource(R.drawable.light_green);
                    } else {

                        holder.lightView.setImageResource(R.drawable.light_yellow);
                    }
                } else
                    holder.lightView.setImageResource(R.drawable.light_green);
            } else
                holder.lightView.setVisibility(View.GONE);

            // The listeners are replaced on every bind so that a recycled row acts on the case it
            // now shows. The tag carries the position the listeners read back.
            holder.showButton.setTag(position);
            holder.showButton.setOnClickListener(new HandleDetailClickListener(this, handleCase));

            holder.delayButton.setTag(position);
            holder.delayButton.setOnClickListener(new HandleDelayClickListener(this, handleCase));
        }

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
