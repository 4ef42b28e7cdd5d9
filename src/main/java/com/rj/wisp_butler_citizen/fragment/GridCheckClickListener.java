/*
 * Forwards every tap on a tab view to GridCheckFragment's selectTab, passing that view and always
 * true.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

class GridCheckClickListener implements View.OnClickListener {
    final GridCheckFragment fragment;

    GridCheckClickListener(GridCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(v, true);
    }
}
