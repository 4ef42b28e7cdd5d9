/*
 * Opens the tapped case through the owner's openCase. The row view and id are ignored, so the
 * position alone picks the case.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final HomePageBaseFragment owner;

    HomeItemClickListener(HomePageBaseFragment obj) {
        owner = obj;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        this.owner.openCase(position);
    }

}
