package com.rj.wisp_butler_citizen.fragment;

import android.content.DialogInterface;

class MineDialogListener implements DialogInterface.OnClickListener {

    final MineFragment owner;

    MineDialogListener(MineFragment obj) {
        owner = obj;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every press logs out.
        this.owner.logout();
    }

}
