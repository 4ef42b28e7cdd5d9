/*
 * Mirrors the rating bar into ratingText as a whole number followed by 分; "%.0f" rounds half up,
 * so 3.5 shows as "4分".
 */
package com.rj.wisp_butler_citizen.activity;

import android.widget.RatingBar;

class HomePageRatingListener implements RatingBar.OnRatingBarChangeListener {
    final HomePageDetailActivity activity;

    HomePageRatingListener(HomePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.ratingText.setText(String.format("%.0f分", Float.valueOf(rating)));
    }
}
