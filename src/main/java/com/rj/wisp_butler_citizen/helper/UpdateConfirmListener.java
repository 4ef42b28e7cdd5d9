/*
 * Click handler for the update dialog's confirm button. It asks the manager to start the download,
 * or to install a copy already on disk, and then dismisses the dialog.
 */
package com.rj.wisp_butler_citizen.helper;

import android.app.Dialog;
import android.view.View;

import com.rj.wisp_butler_citizen.bean.UpdateInfo;

/**
 * @ClassName UpdateConfirmListener
 */

class UpdateConfirmListener implements View.OnClickListener {
    final UpdateManager manager;
    private final UpdateInfo updateInfo;
    private final Dialog dialog;

    UpdateConfirmListener(UpdateManager manager, UpdateInfo updateInfo, Dialog dialog) {
        this.manager = manager;
        this.updateInfo = updateInfo;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        manager.startDownload(updateInfo);
        dialog.dismiss();
    }
}
