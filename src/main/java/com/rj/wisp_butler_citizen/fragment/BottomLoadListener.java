/*
 * Handles clicks on the list's bottom footer: it advances the owner's page by one and loads it, so
 * page 2 becomes 3.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.util.Log;
import android.view.View;

class BottomLoadListener implements View.OnClickListener {

    final HomePageBaseFragment owner;

    BottomLoadListener(HomePageBaseFragment obj) {
        owner = obj;
    }

    @Override
    public void onClick(View v) {
        Log.i("wanan", "OnBottom");
        this.owner.page++;
        this.owner.loadData();
    }

}
