/*
 * Forwards a click on a tab view to the owner's selectTab, together with true.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

class RecieveClickListener implements View.OnClickListener {

    final HandleRecieveFragment owner;

    RecieveClickListener(HandleRecieveFragment obj) {
        owner = obj;
    }

    @Override
    public void onClick(View v) {
        this.owner.selectTab(v, true);
    }

}
