/*
 * Forwards a click on a home tab view to the owner's selectTab, together with true.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

class HomeClickListener implements View.OnClickListener {

    final HomePageFragment owner;

    HomeClickListener(HomePageFragment obj) {
        owner = obj;
    }

    @Override
    public void onClick(View v) {
        this.owner.selectTab(v, true);
    }

}
