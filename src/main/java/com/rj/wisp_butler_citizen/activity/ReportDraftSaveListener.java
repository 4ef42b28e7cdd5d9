/*
 * Saves the report being edited as a draft. It hides the keyboard and builds the case with
 * buildCase(false). When a case comes back, it replaces any draft this screen was opened from and
 * stores the new one. It then shows a toast, sets SubmitActivity's result code and closes the
 * screen.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.cases.CaseManager;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class ReportDraftSaveListener implements View.OnClickListener {
    final Case_ReportActivity activity;

    ReportDraftSaveListener(Case_ReportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.hideInput(view, this.activity);
        Case draft = this.activity.buildCase(false);
        // A null case saves nothing and leaves the screen open, with the old draft kept.
        if (draft != null) {
            // The old draft is deleted before the new one is saved, so an edited draft is kept
            // once, not twice. Both draftCase and fromDraft must be set for the delete to run.
            if (this.activity.draftCase != null && this.activity.fromDraft) {
                CaseManager.getInstance().deleteDraft(this.activity.draftCase.getDbId());
            }
            CaseManager.getInstance().saveDraft(draft);
            ToastUtil.showToastWithDuration(this.activity.getBaseContext(), "暂存完毕", Toast.LENGTH_LONG);
            this.activity.setResult(SubmitActivity.resultCode, new Intent());
            this.activity.finish();
        }

    }
}
