/*
 * Opens the first screen after the welcome page, then closes the welcome activity. It logs the
 * configured butlertype and sets AppFlags.userType to 1. Because the switch tests the constant 1,
 * it starts MainActivity.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Intent;
import android.util.Log;

import com.rj.wisp_butler_citizen.AppFlags;
import com.rj.wisp_butler_citizen.helper.PropertiesLoader;

class WelcomeRedirectTask implements Runnable {
    final WelcomActivity activity;

    WelcomeRedirectTask(WelcomActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Integer.valueOf throws a NumberFormatException when the trimmed butlertype value is not
        // a whole number. In that case no screen is opened.
        Log.i("wanan", "type=" + Integer.valueOf(PropertiesLoader.properties.get("butlertype").toString().trim()));
        AppFlags.userType = 1;
        switch (1) {
            case 1:
                this.activity.startActivity(new Intent(this.activity.getBaseContext(), MainActivity.class));
                this.activity.finish();
                return;
            case 2:
                this.activity.startActivity(new Intent(this.activity.getBaseContext(), GridMainActivity.class));
                this.activity.finish();
                return;
            case 3:
                this.activity.startActivity(new Intent(this.activity.getBaseContext(), HandleMainActivity.class));
                this.activity.finish();
                return;
            default:
                this.activity.startActivity(new Intent(this.activity.getBaseContext(), MainActivity.class));
                this.activity.finish();
        }
    }
}
