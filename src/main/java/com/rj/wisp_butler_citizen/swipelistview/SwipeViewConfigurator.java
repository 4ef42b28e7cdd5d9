/*
 * Holds shared setup for list screens: a four-color holo scheme for a SwipeRefreshLayout, and
 * swipe settings copied from GlobalState onto a SwipeListView. The swipe mode is always set to
 * SWIPE_MODE_NONE whatever the settings hold.
 */
package com.rj.wisp_butler_citizen.swipelistview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.rj.wisp_butler_citizen.helper.DensityUtils;
import com.rj.wisp_butler_citizen.helper.GlobalState;

public class SwipeViewConfigurator {
    private static SwipeViewConfigurator ourInstance = null;

    /**
     * Created lazily on the first call and reused after that.
     */
    public static SwipeViewConfigurator getInstance() {
        if (ourInstance == null) {
            ourInstance = new SwipeViewConfigurator();
        }
        return ourInstance;
    }

    public void applyColorScheme(SwipeRefreshLayout layout){
        layout.setColorScheme(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    public void applySwipeSettings(SwipeListView listView, Context context){
        GlobalState settings = GlobalState.getInstance();

        listView.setSwipeMode(SwipeTouchHandler.SWIPE_MODE_NONE);
        listView.setSwipeActionLeft(settings.getSwipeActionLeft());
        listView.setSwipeActionRight(settings.getSwipeActionRight());
        // Offsets pass through DensityUtils.dpToPx before reaching the handler, so the settings
        // hold them in dp.
        listView.setOffsetLeft(DensityUtils.dpToPx(context, settings.getOffsetLeft()));
        listView.setOffsetRight(DensityUtils.dpToPx(context, settings.getOffsetRight()));
        listView.setAnimationTime(settings.getAnimationTime());
        listView.setSwipeOpenOnLongPress(settings.isOpenOnLongPress());
    }



}
