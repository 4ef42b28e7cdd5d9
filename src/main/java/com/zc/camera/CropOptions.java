/*
 * Immutable holder of four crop integers, an aspect pair and an output size, set once in the
 * constructor and read back through getters. Being Serializable, it can be put into an Intent
 * extra or a Bundle.
 */
package com.zc.camera;

import java.io.Serializable;

/**
 * 裁剪参数: aspect ratio and output size of the crop intent.
 */
public class CropOptions implements Serializable {

    private final int aspectX;

    private final int aspectY;

    private final int outputX;

    private final int outputY;

    /**
     * No range check is made, so zero or negative values are stored exactly as given.
     */
    public CropOptions(int aspectX, int aspectY, int outputX, int outputY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }
}
