/*
 * Drawable that paints a bitmap as a circle: a clamped BitmapShader fills an anti-aliased circle
 * whose radius is half the shorter side of the bounds minus margin. Each bounds change recomputes
 * both the shader scale and the radius, while draw only paints. draw therefore relies on
 * onBoundsChange having run at least once.
 */
package com.rj.wisp_butler_citizen.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * @ClassName CircleDrawable
 */

public class CircleDrawable extends Drawable{
    protected float radius;
    protected Bitmap bitmap;

    protected final int margin;
    protected final BitmapShader shader;
    protected final Paint paint;

    public CircleDrawable(Bitmap bitmap, int margin) {
        this.margin = margin;
        this.bitmap = bitmap;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    public void updateShaderMatrix() {
        Rect bounds = getBounds();
        if (bounds != null) {
            Matrix matrix = new Matrix();

            float scale;
            // Example: bounds of 200x100 and a 100x100 bitmap give scale 2 and heightScale 1. The
            // larger value, 2, is kept, so the scaled 200x200 image covers the whole bounds. Only
            // a scale is applied, so the image is anchored at its top-left corner, not centred.
            scale = (float) bounds.width() / (float) bitmap.getWidth();
            float heightScale;
            heightScale = (float) bounds.height() / (float) bitmap.getHeight();

            // 取较大的缩放比例，使图片铺满边界
            if (!(scale > heightScale)) {
                scale = heightScale;
            }
            matrix.postScale(scale, scale);

            shader.setLocalMatrix(matrix);
        }
    }

    public void updateRadius() {
        Rect bounds = getBounds();
        if (bounds.width() < bounds.height()) {
            // Example: bounds of 200x100 with margin 4 give radius 50 - 4 = 46, drawn around (100,
            // 50).
            radius = bounds.width() / 2.0f - margin;
        } else {
            radius = bounds.height() / 2.0f - margin;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The centre is computed from the bounds size alone, without adding bounds.left or
        // bounds.top.
        canvas.drawCircle(bounds.width() / 2.0f, bounds.height() / 2.0f, radius, paint);
    }

    @Override
    public int getOpacity() {
        // Translucent because everything outside the circle stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShaderMatrix();
        updateRadius();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
