/*
 * Confirm handler of the discard dialog. It reaches the report activity through the click listener
 * that opened the dialog, closes that activity, then dismisses the dialog.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.DialogInterface;

class ReportDropConfirmListener implements DialogInterface.OnClickListener {
    final ReportDropClickListener parent;

    ReportDropConfirmListener(ReportDropClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.activity.finish();
        dialog.dismiss();
    }
}
