/*
 * Caps the report text at 140, as measured by the activity's countWeightedLength, and refreshes
 * its counter after each edit.
 */
package com.rj.wisp_butler_citizen.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ReportTextWatcher implements TextWatcher {
    private int selectionEnd;
    private int selectionStart;
    final Case_ReportActivity activity;

    ReportTextWatcher(Case_ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.selectionStart = activity.contentEdit.getSelectionStart();
        this.selectionEnd = activity.contentEdit.getSelectionEnd();
        // The watcher is detached while the text is cut and set back, so setText does not trigger
        // afterTextChanged again.
        activity.contentEdit.removeTextChangedListener(activity.textWatcher);
        // Trim characters before the cursor until the text fits the 140 limit
        while (activity.countWeightedLength(s.toString()) > 140L) {
            // Each pass removes the selection plus the character before it; with the cursor at 10
            // and no selection, index 9 is removed and the cursor moves to 9.
            s.delete(this.selectionStart - 1, this.selectionEnd);
            this.selectionStart--;
            this.selectionEnd--;
        }
        activity.contentEdit.setText(s);
        activity.contentEdit.setSelection(this.selectionStart);
        activity.contentEdit.addTextChangedListener(activity.textWatcher);
        activity.updateCountView();
    }
}
