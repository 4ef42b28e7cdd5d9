/*
 * Handles leaving the report screen. After the keyboard is hidden, a warning dialog asks for
 * confirmation if any picture or content text has been entered. Otherwise the screen closes at
 * once.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.helper.CommonUtils;

class ReportDropClickListener implements View.OnClickListener {
    final Case_ReportActivity activity;

    ReportDropClickListener(Case_ReportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.hideInput(view, this.activity);
        // Only pictures and the content field count here. The dialog's confirm button closes the
        // screen through ReportDropConfirmListener.
        if (this.activity.imagePaths.size() > 0 || this.activity.contentEdit.getText().length() > 0) {
            CommonUtils.showWarnDialog(this.activity, ButlerApplication.getInstance().getString(R.string.string_drop_case), false, new ReportDropConfirmListener(this));
        } else {
            this.activity.finish();
        }
    }
}
