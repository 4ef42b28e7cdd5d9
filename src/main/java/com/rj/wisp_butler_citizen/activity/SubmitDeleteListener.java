/*
 * Dialog confirm handler that deletes one stored draft by its database id through CaseManager. It
 * then removes the row at the given list position from the activity's adapter, so the id and the
 * position must refer to the same case.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.DialogInterface;

import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.cases.CaseManager;

class SubmitDeleteListener implements DialogInterface.OnClickListener {
    final SubmitActivity activity;
    private final int position;
    private final Case caseItem;

    SubmitDeleteListener(SubmitActivity activity, Case caseItem, int position) {
        super();
        this.activity = activity;
        this.caseItem = caseItem;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CaseManager.getInstance().deleteDraft(this.caseItem.getDbId());
        this.activity.adapter.removeCase(this.position);
    }
}
