/*
 * Puts the chosen item's toString() into feedbackEdit, replacing what was typed; a null choice
 * throws on toString().
 */
package com.rj.wisp_butler_citizen.activity;

import com.rj.wisp_butler_citizen.helper.ChoiceCallback;

class HandleCheckDetailTextCallback implements ChoiceCallback {

    final HandleCheckDetailActivity activity;

    HandleCheckDetailTextCallback(HandleCheckDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSelected(Object o) {
        String text = o.toString();
        activity.feedbackEdit.setText(text);
    }
}
