package com.rj.wisp_butler_citizen.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the remaining-count view of Case_ReportActivity in step with the content text. It only
 * reads the text, so it is safe next to ReportTextWatcher, which rewrites it.
 */
class ContentWatcher implements TextWatcher {
    final Case_ReportActivity activity;

    ContentWatcher(Case_ReportActivity activity) {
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
        activity.updateCountView();
    }
}
