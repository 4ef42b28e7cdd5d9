/*
 * Submit handler for the report screen. It hides the soft keyboard for the clicked view's window
 * and builds the case with buildCase(true). The case is uploaded only when one is returned; a null
 * case leaves the screen as it is.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rj.wisp_butler_citizen.bean.Case;

class ReportSubmitListener implements View.OnClickListener {
    final Case_ReportActivity activity;

    ReportSubmitListener(Case_ReportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager inputManager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        Case reportCase = this.activity.buildCase(true);
        if (reportCase != null) {
            this.activity.uploadCase(reportCase);
        }

    }
}
