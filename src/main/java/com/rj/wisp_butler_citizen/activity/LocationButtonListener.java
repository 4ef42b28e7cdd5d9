/*
 * Each click on the location button makes the activity run requestLocation.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class LocationButtonListener implements View.OnClickListener {
    final LocationActivity activity;

    LocationButtonListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestLocation();
    }
}
