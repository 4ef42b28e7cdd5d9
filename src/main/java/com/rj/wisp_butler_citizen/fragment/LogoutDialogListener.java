/*
 * Stores the login flag "unlogin" and finishes the host activity, whichever dialog button was
 * pressed. No download is cancelled here.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.content.DialogInterface;

import com.rj.wisp_butler_citizen.helper.UserPrefs;

class LogoutDialogListener implements DialogInterface.OnClickListener {

    final MineFragment owner;

    LogoutDialogListener(MineFragment obj) {
        owner = obj;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserPrefs.saveLoginFlag(this.owner.getActivity(), "unlogin");
        this.owner.getActivity().finish();
    }

}
