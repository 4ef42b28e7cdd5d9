/*
 * Click handler for a popup choice. It dismisses the popup, asks the camera presenter to open the
 * camera, and then releases the presenter, like the album handler but with no selection limit.
 */
package com.rj.wisp_butler_citizen.helper;

import android.view.View;
import android.widget.PopupWindow;

import com.zc.action.OpenMode;
import com.zc.camera.CameraOptions;
import com.zc.camera.CameraPresenter;

/**
 * @ClassName CameraClickListener
 */

 class CameraClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;
    private final CameraPresenter camera;

    CameraClickListener(PopupWindow popupWindow, CameraPresenter camera){
        this.popupWindow=popupWindow;
        this.camera=camera;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        camera.open(CameraOptions.of(OpenMode.OPEN_CAMERA));//设置打开的方式
        camera.release();
    }
}
