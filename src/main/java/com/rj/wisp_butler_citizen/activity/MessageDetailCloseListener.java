/*
 * Closes the message detail screen when its close view is clicked.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class MessageDetailCloseListener implements View.OnClickListener {
    final MessageDetailActivity activity;

    MessageDetailCloseListener(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
