/*
 * Opens Case_ReportActivity for a returned case when its edit entry is tapped. It passes the Case,
 * the row position taken from the view tag and a flag marking that it came from a returned case,
 * then waits for a result with SubmitActivity.requestCode.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rj.wisp_butler_citizen.activity.Case_ReportActivity;
import com.rj.wisp_butler_citizen.activity.SubmitActivity;
import com.rj.wisp_butler_citizen.bean.Case;

class ReportClickListener implements View.OnClickListener {

    private final Case caseItem;
    final CaseListAdapter adapter;

    ReportClickListener(CaseListAdapter caseListAdapter, Case item) {
        this.adapter = caseListAdapter;
        this.caseItem = item;
    }

    @Override
    public void onClick(View v) {
        // CaseListAdapter stores the row position as an Integer tag before attaching this
        // listener.
        Integer pos = (Integer) v.getTag();
        Intent intent = new Intent(adapter.context, Case_ReportActivity.class);
        intent.putExtra("isFromHasBack", true);
        intent.putExtra("case", caseItem);
        intent.putExtra("pos", pos);
        ((Activity) adapter.context).startActivityForResult(intent, SubmitActivity.requestCode);
    }
}
