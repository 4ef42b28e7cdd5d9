/*
 * Removes a warning message when its delete button is tapped. It reads the row position that
 * MsgWarnAdapter stored in the button tag as a string, and passes it to removeMessage.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final MsgWarnAdapter adapter;

    DeleteClickListener(MsgWarnAdapter msgWarnAdapter) {
        this.adapter = msgWarnAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // A tag that is not numeric is caught and logged, and nothing is deleted.
            int pos = Integer.parseInt(view.getTag().toString());
            adapter.removeMessage(pos);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
