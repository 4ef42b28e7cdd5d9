/*
 * Any press on this dialog makes the message screen refresh its messages, since the button is not
 * checked.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.content.DialogInterface;

class MessageDialogListener implements DialogInterface.OnClickListener {

    final MessageFragment owner;

    MessageDialogListener(MessageFragment obj) {
        owner = obj;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.refreshMessages();
    }

}
