/*
 * Item click handler for the draft list. It passes the clicked row's position to
 * DraftActivity.openDraft and ignores the view and the row id.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;
import android.widget.AdapterView;

class DraftItemClickListener implements AdapterView.OnItemClickListener {
    final DraftActivity activity;

    DraftItemClickListener(DraftActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.openDraft(position);
    }
}
