/*
 * Eagerly created, process-wide singleton that holds swipe and animation settings. Nothing in the
 * class assigns these fields after initialization, so each getter returns its initial value: 0 for
 * time, offsets and actions, and false for long-press opening.
 */
package com.rj.wisp_butler_citizen.helper;

/**
 * @ClassName GlobalState
 * @Description 单例模式
 */
public class GlobalState {
    private static GlobalState globalState=new GlobalState();
    public static GlobalState getInstance(){
        return globalState;
    }
    private int level=1;
    private boolean openOnLongPress=false;
    private boolean visible=true;

    private long animationTime=0;
    private float offsetLeft=0.0f;
    private float offsetRight=0.0f;
    private int swipeActionLeft=0;
    private int swipeActionRight=0;

    public long getAnimationTime() {
        return animationTime;
    }

    public float getOffsetLeft() {
        return offsetLeft;
    }

    public float getOffsetRight() {
        return offsetRight;
    }

    public boolean isOpenOnLongPress() {
        return openOnLongPress;
    }

    public int getSwipeActionLeft() {
        return swipeActionLeft;
    }

    public int getSwipeActionRight() {
        return swipeActionRight;
    }
}
