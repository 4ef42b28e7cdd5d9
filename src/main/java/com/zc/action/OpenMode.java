/*
 * Lists the five ways a picture can be chosen: camera or gallery, each with or without cropping,
 * or the user album.
 */
package com.zc.action;

public enum OpenMode {

    /**
     * 相机拍照.
     */
    OPEN_CAMERA,

    /**
     * 相册选择.
     */
    OPEN_GALLERY,

    /**
     * 拍照剪切.
     */
    OPEN_CAMERA_CROP,

    /**
     * 相册选择剪切.
     */
    OPEN_GALLERY_CROP,

    /**
     * 用户相册.
     */
    OPRN_USER_ALBUM
}
