/*
 * Receives results: a single file path, as SaveImageTask delivers, or a list of image items.
 */
package com.zc.camera;

import com.zc.photoalbum.ImageItem;

import java.util.List;

public interface PhotoCallback {

    /**
     * 返回文件路径.
     */
    void onPathReady(String path);

    /**
     * 返回多个文件路径
     */
    void onImagesReady(List<ImageItem> imageItems);

}
