/*
 * Puts the chosen item's toString() into feedbackEdit, replacing what was typed; a null choice
 * throws on toString().
 */
package com.rj.wisp_butler_citizen.activity;

import com.rj.wisp_butler_citizen.helper.ChoiceCallback;

class GridVerifyDetailTextCallback implements ChoiceCallback {

    final GridVerifyDetailActivity activity;

    GridVerifyDetailTextCallback(GridVerifyDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSelected(Object o) {
        String text = o.toString();
        activity.feedbackEdit.setText(text);
    }
}
