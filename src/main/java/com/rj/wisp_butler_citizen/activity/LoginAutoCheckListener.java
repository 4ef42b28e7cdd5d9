/*
 * Saves the remember-password checkbox state through UserPrefs on every toggle, so the choice is
 * stored at once rather than at login.
 */
package com.rj.wisp_butler_citizen.activity;

import android.widget.CompoundButton;

import com.rj.wisp_butler_citizen.helper.UserPrefs;

class LoginAutoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Mine_LoginActivity activity;

    LoginAutoCheckListener(Mine_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UserPrefs.saveRememberPassword(activity.getBaseContext(), isChecked);
    }
}
