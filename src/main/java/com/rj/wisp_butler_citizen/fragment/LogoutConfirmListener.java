/*
 * Handles the confirm button: it cancels any running update download, stores the login flag
 * "unlogin" and finishes the host activity. The pressed button is not checked.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.content.DialogInterface;

import com.rj.wisp_butler_citizen.helper.UpdateManager;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final MineFragment owner;

    LogoutConfirmListener(MineFragment obj) {
        owner = obj;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateManager.getInstance(this.owner.getActivity()).cancelDownload();
        UserPrefs.saveLoginFlag(this.owner.getActivity(), "unlogin");
        this.owner.getActivity().finish();
    }

}
