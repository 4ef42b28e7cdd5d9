/*
 * Click handler that closes the Wait4HandleActivity it was made with, whatever view was clicked.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class HandleCloseListener implements View.OnClickListener {
    final Wait4HandleActivity activity;

    HandleCloseListener(Wait4HandleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
