/*
 * Saves in the background: it loads the image into the CameraHelper's image field, writes it back
 * out and deletes the uri's file. It then reports the capture file's path to the callback on the
 * main thread. The steps must keep this order, since the delete and the report come after the
 * save.
 */
package com.zc.camera;

import android.os.AsyncTask;

/**
 * 处理图片异步任务，保存图片.
 * 
 */
class SaveImageTask extends AsyncTask<Void, Void, Void> {

    final CameraHelper owner;

    SaveImageTask(CameraHelper cameraHelper){
        this.owner = cameraHelper;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        owner.image = ImageHelper.load(owner.options); // 获取截图对象
        ImageHelper.save(owner.image,owner.options); // 将截取后的文件重新保存
        owner.options.deleteOutputFile(); // 删除旧的文件
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        owner.callback.onPathReady(owner.options.prepareOutput().getFile().getPath());
    }
}
