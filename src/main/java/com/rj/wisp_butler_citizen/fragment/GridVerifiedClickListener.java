/*
 * Forwards every tap on a tab view to GridVerifiedFragment's selectTab, passing that view and
 * always true.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

class GridVerifiedClickListener implements View.OnClickListener {
    final GridVerifiedFragment fragment;

    GridVerifiedClickListener(GridVerifiedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(v, true);
    }
}
