/*
 * Image-loader display step that shows each loaded bitmap as a circle by wrapping it in a
 * CircleDrawable inset by margin pixels. The no-argument constructor uses a margin of 0.
 */
package com.rj.wisp_butler_citizen.helper;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * @ClassName CircleBitmapDisplayer
 */

public class CircleBitmapDisplayer implements BitmapDisplayer {
    protected final int margin;

    public CircleBitmapDisplayer() {
        this(0);
    }

    public CircleBitmapDisplayer(int margin) {
        this.margin = margin;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only ImageView-backed targets are accepted. Any other ImageAware fails with
        // IllegalArgumentException instead of being drawn.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.setImageDrawable(new CircleDrawable(bitmap, margin));

    }
}
