/*
 * Handles a click in HomePageDetailActivity only by passing the activity to UserPrefs.checkLogin.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

import com.rj.wisp_butler_citizen.helper.UserPrefs;

class CommentEditClickListener implements View.OnClickListener {
    final HomePageDetailActivity activity;

    CommentEditClickListener(HomePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserPrefs.checkLogin(activity);
    }
}
