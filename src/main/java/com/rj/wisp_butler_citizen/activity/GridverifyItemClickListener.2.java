package com.rj.wisp_butler_citizen.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped row position to openCase; the view and row id are not used.
 */
class GridverifyItemClickListener implements AdapterView.OnItemClickListener {

    final GridverifyActivity activity;

    GridverifyItemClickListener(GridverifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openCase(position);
    }
}
