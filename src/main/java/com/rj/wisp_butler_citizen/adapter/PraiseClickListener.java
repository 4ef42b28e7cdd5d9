/*
 * Toggles the praise of one case when its check box is tapped. It updates the count text and the
 * Case fields in place, without waiting for the server, and then sends the change through
 * CaseListAdapter.submitPraise.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

class PraiseClickListener implements View.OnClickListener {
    private final TextView countView;
    private final Case caseItem;
    final CaseListAdapter adapter;

    PraiseClickListener(CaseListAdapter caseListAdapter, TextView praiseNumView, Case item) {
        this.adapter = caseListAdapter;
        this.countView = praiseNumView;
        this.caseItem = item;
    }

    @Override
    public void onClick(View v) {
        // When checkLogin returns true, the box is forced unchecked and nothing is sent.
        if (UserPrefs.checkLogin(adapter.context)) {
            ((CheckBox) v).setChecked(false);
        } else {
            try {
                // The count comes from the text shown on screen. Text that is not numeric is
                // caught below, and then nothing is changed or sent.
                int num = Integer.valueOf(countView.getText().toString().trim());
                boolean isChecked = ((CheckBox) v).isChecked();
                // The check box has already toggled when onClick runs, so isChecked is the new
                // state. For example, checking it with "5" shown gives 6.
                if (isChecked) {
                    num++;
                    if (TextUtils.isEmpty(adapter.praiserId))
                        adapter.praiserId = UserPrefs.getLoggedPhone(adapter.context);
                    caseItem.setPraiser(adapter.praiserId);
                } else {
                    // A count already at 0 stays at 0, and in that case the praiser is left
                    // unchanged.
                    if (num != 0) {
                        num--;
                        caseItem.setPraiser("");
                    }
                }
                countView.setText(num + "");
                caseItem.setCasePraise(num + "");
                adapter.submitPraise(caseItem);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
