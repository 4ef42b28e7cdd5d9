/*
 * Downloads an APK on a background thread for UpdateManager. It gets the HTTP entity through the
 * manager, streams it in 1 KB reads into saveDir plus apkFileName, and posts a percentage to the
 * manager's notification. onPreExecute shows the notification and raises AppFlags.isUpdating.
 * onPostExecute lowers the flag and hands off to onDownloadFinished, and closeStreams lowers it
 * when the download is cancelled. The stream fields are shared so that closeStreams can close them
 * from outside the background thread.
 */
package com.rj.wisp_butler_citizen.helper;

import android.os.AsyncTask;

import com.rj.wisp_butler_citizen.AppFlags;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;

/**
 * @ClassName ApkDownloadTask
 */

class ApkDownloadTask extends AsyncTask<String, Integer, Void> {
    final UpdateManager manager;
    InputStream input = null;
    FileOutputStream output= null;
    long totalBytes = 0;

    ApkDownloadTask(UpdateManager manager) {
        this.manager=manager;
    }

    protected Void downloadApk(String... params) {
        String url = params[0];
        long readyBytes = 0;
        byte[] b;
        int size = 0;
        int readCount = 0;
        HttpEntity entity = manager.fetchEntity(url);
        try {
            input = entity.getContent();
            totalBytes = entity.getContentLength();
            // The path is built by plain concatenation, so apkFileName must start with a
            // separator, as startDownload makes it.
            output=new FileOutputStream(manager.saveDir.toString()+manager.apkFileName);
            b = new byte[1024];
            while ((size = input.read(b)) != -1) {
                output.write(b, 0, size);
                readyBytes += size;
                // Example: 512000 of 2048000 bytes gives 25. A missing length (getContentLength
                // returns a negative value) keeps the percentage at 0. Integer division gives 100
                // only once every byte has been counted.
                int percent = totalBytes > 0 ? (int) (readyBytes * 100 / totalBytes) : 0;
                // 每读取约128次或下载完成时报告一次进度
                if (readCount > 128 || percent == 100) {
                    publishProgress(percent);
                    readCount = 0;
                }
                // The counter is tested before this increment, so the first report comes at the
                // 130th read and each later one every 129 reads, besides the report at 100
                // percent.
                readCount++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void closeStreams() {
        try {
            AppFlags.isUpdating=false;
            output.close();
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only after a normal finish. AsyncTask skips onPostExecute for a cancelled task, which
     * is why closeStreams also clears the flag.
     */
    protected void finishDownload(Void params) {
        AppFlags.isUpdating=false;
        manager.onDownloadFinished();
    }

    protected void reportProgress(Integer... values) {
        manager.updateProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishDownload(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        manager.showDownloadNotification();
        AppFlags.isUpdating=true;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        reportProgress(values);
    }

    @Override
    protected Void doInBackground(String... params) {
        return downloadApk(params);
    }
}
