package com.zc.camera.launcher;

import android.content.Intent;

/**
 * Starts the activities CameraHelper needs; CameraPresenter gives each its own request code.
 */
public interface ActivityStarter {

    void startCamera(Intent intent);

    void startAlbum(Intent intent);

    void startCrop(Intent intent);

    void startBack(Intent intent);
}
