/*
 * Reads and writes the image file named by a CameraOptions. load decodes the file at its output
 * URI, down-sampled so the longest side ends at or below MAX_SIZE. save compresses a bitmap to
 * JPEG at quality 90 into the file prepareOutput returns; I/O errors are printed rather than
 * thrown.
 */
package com.zc.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片读取与保存.
 */
public class ImageHelper {

    /** Longest side of a loaded image, in pixels. */
    private static final int MAX_SIZE = 1280;

    /**
     * Decodes the file behind options.getOutputUri(), down-sampled by powers of two to MAX_SIZE.
     */
    public static Bitmap load(CameraOptions options) {
        String path = options.getOutputUri().getPath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, so huge
        // photos cost nothing to measure.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // For a 5000x3000 image: 5000/1 = 5000 and 5000/2 = 2500 are too big, 5000/4 = 1250 fits,
        // so sample 4 decodes to about 1250x750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, decode);
    }

    /**
     * Writes the bitmap as JPEG into options.prepareOutput().getFile().
     */
    public static void save(Bitmap bitmap, CameraOptions options) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(options.prepareOutput().getFile());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // out stays null when opening the stream throws, so only a stream that was opened gets
            // closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
