/*
 * Backs the list of cases waiting for a check. It keeps HandleCase items in memory and binds the
 * title, verify time, description and verifier name into recycled rows through
 * Wait4CheckViewHolder. Each row's show button gets a Wait4CheckClickListener for that case.
 * Callers change the list through clear, removeAt and addCases.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.HandleCase;

import java.util.ArrayList;
import java.util.List;

/**
 * 待核查案件列表的adapter，条目布局为 grid_layout_wait4check_list_item
 */
public class Wait4CheckAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    Context context;

    private List<HandleCase> cases = null;

    private LayoutInflater inflater;

    public Wait4CheckAdapter(Context context, LayoutInflater inflater) {

        this.context = context;
        this.inflater = inflater;

        // Field initializers run before this body, so cases is always null here and the list
        // starts empty.
        if (cases == null) {
            cases = new ArrayList<HandleCase>();
        }
    }

    public void clear() {
        // An already empty list returns early without notifying the view.
        if (cases == null || cases.size() == 0) return;
        cases.clear();
        notifyDataSetChanged();
    }

    public void removeAt(int pos) {
        // An out-of-range position changes nothing, but the view is still notified.
        if (pos >= 0 && pos < cases.size())
            cases.remove(pos);
        notifyDataSetChanged();
    }

    public void addCases(List<HandleCase> newCases) {
        // The batch is skipped only when every item is already present by equals; a partly new
        // batch goes in whole, duplicates included.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Wait4CheckViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_layout_wait4check_list_item, parent, false);
            holder = new Wait4CheckViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (Wait4CheckViewHolder) convertView.getTag();
        }

        HandleCase handleCase = cases.get(position);
        if (handleCase != null) {
            holder.titleView.setText(handleCase.getCaseTitle());

            holder.timeView.setText(handleCase.getVerifyTime());

            // INVISIBLE hides the light while keeping its space in the row's layout.
            holder.lightView.setVisibility(View.INVISIBLE);

            holder.contentView.setText(handleCase.getCaseDes());

            holder.nameView.setText(handleCase.getVerifierName());

            // A fresh listener on each bind keeps a recycled row's button tied to the case it now
            // shows, and the tag holds the position the listener reads back.
            holder.showButton.setTag(position);
            holder.showButton.setOnClickListener(new Wait4CheckClickListener(this, handleCase));
        }

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
