/*
 * Dialog button handler used by UserPrefs.checkLogin. When the user accepts the login prompt, it
 * opens the login screen for a result.
 */
package com.rj.wisp_butler_citizen.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.rj.wisp_butler_citizen.activity.Mine_LoginActivity;

/**
 * @ClassName LoginPromptListener
 */
class LoginPromptListener implements DialogInterface.OnClickListener {
    private final  Context context;
    LoginPromptListener(Context context) {
        this.context=context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored context must be an Activity, because the next line casts it to start the
        // screen for a result. Any other Context throws ClassCastException.
        Intent loginIntent = new Intent(context, Mine_LoginActivity.class);
        ((Activity) context).startActivityForResult(loginIntent, 2);
    }
}
