/*
 * Opens the detail of the tapped row by passing the list position to GridFragmentWait4verify's
 * static openDetailAt. The row id is not used.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;
import android.widget.AdapterView;

class Wait4verifyItemClickListener implements AdapterView.OnItemClickListener {
    final GridFragmentWait4verify wait4verify;

    Wait4verifyItemClickListener(GridFragmentWait4verify wait4verify) {
        this.wait4verify = wait4verify;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GridFragmentWait4verify.openDetailAt(wait4verify, position);
    }
}
