/*
 * Click handler for a popup choice. It dismisses the popup, asks the camera presenter to open the
 * user album with at most three selectable images, and then releases the presenter.
 */
package com.rj.wisp_butler_citizen.helper;

import android.view.View;
import android.widget.PopupWindow;

import com.zc.action.OpenMode;
import com.zc.camera.CameraOptions;
import com.zc.camera.CameraPresenter;

/**
 * @ClassName AlbumClickListener
 */

class AlbumClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;
    private final CameraPresenter camera;
    AlbumClickListener(PopupWindow popupWindow, CameraPresenter camera){
        this.popupWindow=popupWindow;
        this.camera=camera;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        camera.open(CameraOptions.of(OpenMode.OPRN_USER_ALBUM).setMaxCount(3));   //打开相册，最多选择三张图片
        camera.release();
    }
}
