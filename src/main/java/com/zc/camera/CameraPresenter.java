/*
 * Connects a CameraHelper to an Activity. The helper gets this object as its ActivityStarter, and
 * each start method launches an Intent for a result with its own fixed request code. The host
 * Activity must forward onActivityResult here, and successful results are routed back to the
 * matching helper handler by that code. Every start method needs the context to be an Activity.
 */
package com.zc.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zc.camera.launcher.ActivityStarter;

/**
 * base on activity.
 *
 */
public class CameraPresenter implements ActivityStarter {

    private static final String TAG = CameraPresenter.class.getSimpleName();

    private CameraHelper cameraHelper;

    private Context context;

    public CameraPresenter(Context context) {
        this.context = context;
        cameraHelper = new CameraHelper(context);
        cameraHelper.setStarter(this);

    }

    public void release(){
        try {
            cameraHelper.release();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Codes 290 camera, 291 album, 292 crop and 293 back match the start methods
                // below; cancelled or failed results never reach the helper.
                case 290:
                    cameraHelper.onCaptureResult();
                    break;
                case 291:
                    cameraHelper.onAlbumResult(data);
                    break;
                case 292:
                    cameraHelper.onCropResult();
                    break;
                case 293:
                    cameraHelper.onBackResult(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 打开相机
     */
    @Override
    public void startCamera(Intent intent) {
        // Checked on each start, not in the constructor, so a non-Activity context fails only when
        // a screen is launched.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException(" Context need activity ");
        }
        ((Activity) context).startActivityForResult(intent, 290);
    }

    public void open(CameraOptions options) {
        // The options get the context only after the helper has received them.
        cameraHelper.open(options);
        options.attachContext(context);
    }

    public void setCallback(PhotoCallback photoCallback) {
        if (cameraHelper != null) {
            cameraHelper.setCallback(photoCallback);
        }
    }

    /**
     * 打开相册
     */
    @Override
    public void startAlbum(Intent intent) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException(" Context need activity ");
        }
        ((Activity) context).startActivityForResult(intent, 291);
    }

    /**
     * 裁剪
     */
    @Override
    public void startCrop(Intent intent) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException(" Context need activity ");
        }
        ((Activity) context).startActivityForResult(intent, 292);
    }

    /**
     * 回退
     */
    @Override
    public void startBack(Intent intent) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException(" Context need activity ");
        }
        ((Activity) context).startActivityForResult(intent, 293);
    }


}
