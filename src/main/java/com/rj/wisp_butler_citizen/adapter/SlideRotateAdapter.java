/*
 * Wraps a BaseAdapter so that list rows animate in. Each row slides up and untilts around the X
 * axis together, with a fixed delay and duration supplied to AnimationAdapter.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class SlideRotateAdapter extends AnimationAdapter {

    /**
     * The row starts 400 pixels below its place and tilted by 15 degrees, and reaches rest after
     * 400 ms.
     */
    private final float startTranslation = 400;
    private final float startRotation = 15;
    private final long duration = 400;

    public SlideRotateAdapter(BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public Animator[] getAnimators(ViewGroup parent, View view) {
        // Both animators run on the same view and end at 0, which is the row's normal position and
        // angle.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationY",
                startTranslation, 0);
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, "rotationX",
                startRotation, 0);
        return new Animator[]{translationAnimator, rotateAnimator};
    }

    @Override
    protected long getAnimationDelayMillis() {
        // A 30 ms step between rows staggers them as they appear.
        return 30;
    }

    @Override
    protected long getAnimationDurationMillis() {

        return duration;
    }


}
