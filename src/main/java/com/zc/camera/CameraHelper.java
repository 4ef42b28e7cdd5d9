package com.zc.camera;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.zc.action.OpenMode;
import com.zc.camera.launcher.ActivityStarter;
import com.zc.photoalbum.ImageItem;
import com.zc.photoalbum.SelectImageActivity;

import java.util.ArrayList;

/**
 * Builds the camera, album, crop and user-album intents for the options given to open, and turns
 * their results into PhotoCallback calls. release() only frees the bitmap: the starter, callback
 * and options stay, since the results arrive after it.
 */
public class CameraHelper {

    /** Extra holding the user album's limit on the way in and the chosen ImageItems on the way back. */
    static final String EXTRA_SELECT = "com.zc.photoablume.MAX_SELECT_ACTION";

    private final Context context;

    private ActivityStarter starter;

    PhotoCallback callback;

    CameraOptions options;

    Bitmap image;

    public CameraHelper(Context context) {
        this.context = context;
    }

    public void setStarter(ActivityStarter starter) {
        this.starter = starter;
    }

    public void setCallback(PhotoCallback callback) {
        this.callback = callback;
    }

    /**
     * Keeps the options, prepares the output files, saves the crop target's path under
     * "setting"/"PHOTO_URI" (CameraOptions restores the uri from it) and starts the chosen source.
     */
    public void open(CameraOptions options) {
        this.options = options;
        CaptureOutput output = options.prepareOutput();
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("PHOTO_URI", output.getUri().getPath()).commit();
        switch (options.getOpenType()) {
            case OPEN_CAMERA:
                starter.startCamera(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, options.getOutputUri()));
                break;
            case OPEN_CAMERA_CROP:
                starter.startCamera(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output.getFile())));
                break;
            case OPEN_GALLERY:
            case OPEN_GALLERY_CROP:
                starter.startAlbum(new Intent(Intent.ACTION_PICK)
                        .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"));
                break;
            case OPRN_USER_ALBUM:
                starter.startBack(new Intent(context, SelectImageActivity.class)
                        .putExtra(EXTRA_SELECT, options.getMaxCount()));
                break;
            default:
                break;
        }
    }

    public void release() {
        image = null;
    }

    public void onCaptureResult() {
        if (options.getOpenType() == OpenMode.OPEN_CAMERA_CROP) {
            starter.startCrop(cropIntent(Uri.fromFile(options.prepareOutput().getFile())));
        } else {
            new SaveImageTask(this).execute();
        }
    }

    public void onAlbumResult(Intent data) {
        if (options.getOpenType() == OpenMode.OPEN_GALLERY_CROP) {
            starter.startCrop(cropIntent(data.getData()));
        } else {
            callback.onPathReady(getPath(data.getData()));
        }
    }

    public void onCropResult() {
        new SaveImageTask(this).execute();
    }

    public void onBackResult(Intent data) {
        ArrayList<ImageItem> items = data.getParcelableArrayListExtra(EXTRA_SELECT);
        callback.onImagesReady(items);
    }

    /**
     * 裁剪: the system crop of source into options.getOutputUri().
     */
    private Intent cropIntent(Uri source) {
        CropOptions crop = options.getCropOptions();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", crop.getAspectX());
        intent.putExtra("aspectY", crop.getAspectY());
        intent.putExtra("outputX", crop.getOutputX());
        intent.putExtra("outputY", crop.getOutputY());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, options.getOutputUri());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        return intent;
    }

    /**
     * The file path of a picked image: a file uri's own path, else the media store's DATA column.
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        } finally {
            cursor.close();
        }
    }
}
