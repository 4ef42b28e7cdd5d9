/*
 * Click handler for the update dialog's cancel button. It only dismisses the dialog, so no
 * download starts and the click leaves the stored manager untouched.
 */
package com.rj.wisp_butler_citizen.helper;

import android.app.Dialog;
import android.view.View;

/**
 * @ClassName DialogCancelListener
 */

class DialogCancelListener implements View.OnClickListener {
    final UpdateManager manager;
    private final Dialog dialog;
    DialogCancelListener(UpdateManager manager, Dialog dialog){
        this.manager=manager;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
