/*
 * Opens the detail of the tapped row by passing the list position to GridFragmentVerified's static
 * openDetailAt. The row id is ignored.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;
import android.widget.AdapterView;

class GridVerifiedItemClickListener implements AdapterView.OnItemClickListener {
    final GridFragmentVerified verified;

    GridVerifiedItemClickListener(GridFragmentVerified verified) {
        this.verified = verified;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GridFragmentVerified.openDetailAt(verified, position);
    }
}
