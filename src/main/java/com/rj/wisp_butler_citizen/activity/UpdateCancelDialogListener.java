/*
 * Dialog click handler for MainActivity that cancels UpdateManager's download, saves the login
 * flag "unlogin" and then finishes the activity, in that order.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.DialogInterface;

import com.rj.wisp_butler_citizen.helper.UpdateManager;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

class UpdateCancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    UpdateCancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateManager.getInstance(activity).cancelDownload();
        UserPrefs.saveLoginFlag(activity, "unlogin");
        activity.finish();
    }
}
