package com.rj.wisp_butler_citizen.helper;

import android.graphics.Bitmap;

/**
 * @ClassName CircleBitmapDisplayer
 */

public class CircleBitmapDisplayer implements com.c.a.b.c.a_2 {
    protected final int margin;

    public CircleBitmapDisplayer() {
        this(0);
    }

    public CircleBitmapDisplayer(int margin) {
        this.margin = margin;
    }

    @Override
    public void a(Bitmap bitmap, com.c.a.b.e.a_2 imageAware, com.c.a.b.a.g loadedFrom) {
        if (!(imageAware instanceof com.c.a.b.e.b)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.a(new CircleDrawable(bitmap, margin));
    }
}
