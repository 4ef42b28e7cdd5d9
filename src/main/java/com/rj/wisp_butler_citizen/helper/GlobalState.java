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
    private boolean enabled=false;
    private boolean visible=true;

    private long lastTime=0;
    private float scale=0.0f;
    private float offset=0.0f;
    private int width=0;
    private int height=0;

    public long getLastTime() {
        return lastTime;
    }

    public float getScale() {
        return scale;
    }

    public float getOffset() {
        return offset;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
