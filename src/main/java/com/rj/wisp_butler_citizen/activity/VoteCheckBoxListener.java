/*
 * Toggles a praise on the case detail screen, updating the shown count locally before calling
 * submitPraise with the activity's caseInfo.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;
import android.widget.CheckBox;

import com.rj.wisp_butler_citizen.helper.UserPrefs;

class VoteCheckBoxListener implements View.OnClickListener {
    final HomePageDetailActivity activity;

    VoteCheckBoxListener(HomePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When UserPrefs.checkLogin returns true, the tick is undone and nothing is sent.
        if (UserPrefs.checkLogin(activity)) {
            ((CheckBox) v).setChecked(false);
            return;
        }
        try {
            int number = Integer.valueOf(activity.praiseNumText.getText().toString().trim()).intValue();
            if (((CheckBox) v).isChecked()) {
                number++;
            } else if (number != 0) {
                number--;
            }
            activity.praiseNumText.setText("" + number);
            activity.submitPraise(activity.caseInfo);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
