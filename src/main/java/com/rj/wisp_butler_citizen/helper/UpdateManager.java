/*
 * Checks for and applies an app update. checkUpdate compares a server UpdateInfo with the
 * installed versionCode and shows a dialog whose confirm button calls startDownload. startDownload
 * either installs an APK already in the public Downloads folder or runs an ApkDownloadTask. That
 * task calls back into fetchEntity, showDownloadNotification, updateProgress and
 * onDownloadFinished, which share the notification and file-path fields. installApk checks the
 * file's MD5 against the UpdateInfo stored by checkUpdate, so checkUpdate must run for the same
 * update first.
 */
package com.rj.wisp_butler_citizen.helper;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.UpdateInfo;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class UpdateManager {
    /**
     * Kept for the life of the singleton and used for dialogs, toasts, notifications and starting
     * the installer.
     */
    private Context context=null;
    private int versionCode=0;
    private String versionName="";
    /**
     * Optional. When set, fetchEntity reports failed requests to it as empty message 5.
     */
    private Handler handler=null;

    /**
     * Lazy singleton built from the first Context passed; later calls return the same instance and
     * ignore their argument. The public constructor can still create separate instances.
     */
    private static UpdateManager updateManager=null;
    public static UpdateManager getInstance(Context context){
        if(updateManager==null){updateManager=new UpdateManager(context);}
        return updateManager;
    }

    public UpdateManager(Context context) {
        this.context=context;
        //context.getPackageManager本身是包管理器,getPackageInfo可通过包的名字得到包的信息
        try {
            // Reads this package's own version. On NameNotFoundException versionCode stays 0, so
            // any server version above 0 counts as newer.
            PackageInfo packageInfo=context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            versionCode=packageInfo.versionCode;
            versionName=packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /******* 分割线 ****/
    private UpdateInfo updateInfo=null;
    /**
     * Example: with installed versionCode 5, a server value of 6 shows the dialog. A value of 5 or
     * lower shows the "already latest" toast only when isCheck is true, so a check made with
     * isCheck false shows nothing.
     */
    public void checkUpdate(UpdateInfo updateInfo, Context context, boolean isCheck){
        this.updateInfo=updateInfo;
        if (updateInfo.getVersionCode()>versionCode){
            showUpdateDialog(updateInfo,context);
        }else {
            //提示当前已是最新版本
            if (isCheck){
                ToastUtil.showSingleToast(context,"已是最新版本！");
            }
        }
    }


    /*********分割线  httpentity下载相关***********/
    HttpEntity fetchEntity(String url){
        // Returns the response entity only for HTTP 200, and null otherwise. On any other status
        // or on an exception, it shuts down the connection manager and, if a handler is set, sends
        // empty message 5. On success the connection stays open until the caller reads and closes
        // the content.
        HttpEntity entity=null;
        HttpGet httpGet=new HttpGet(url);
        HttpClient httpClient=new DefaultHttpClient();

        // The connect and socket-read timeouts are both 20000 milliseconds.
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,20000);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,20000);

        try {
            HttpResponse response=httpClient.execute(httpGet);
            int code= response.getStatusLine().getStatusCode();
            if (code==HttpStatus.SC_OK){
                entity= response.getEntity();
            }else {
                httpClient.getConnectionManager().shutdown();
                if (handler!=null){handler.sendEmptyMessage(5);}
            }
        }catch (Exception e){
            e.printStackTrace();
            httpClient.getConnectionManager().shutdown();
            if (handler!=null){handler.sendEmptyMessage(5);}
        }

        return entity;
    }

    /**
     * Must run after showDownloadNotification, which creates remoteViews, notification and
     * notificationManager. Posting again under the same id updates the existing notification
     * instead of adding one.
     */
    void updateProgress(int progress){
        remoteViews.setTextViewText(R.id.progress, "已下载：" + progress + "%");
        remoteViews.setProgressBar(R.id.progressBar, 100, progress, false);
        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notification);
    }

    /******* 分割线  展示信息 下载 并安装 ****/

    private void showUpdateDialog(UpdateInfo updateInfo,Context context){
        // With a null context nothing is shown and no feedback is given.
        if(context!=null){
            Dialog dialog = new Dialog(context, R.style.dialog_diy);
            dialog.setContentView(R.layout.layout_diy_dialog);
            dialog.setCanceledOnTouchOutside(true);

            //初始化控件
            TextView info_title = (TextView) dialog.findViewById(R.id.info_title);
            TextView info_version = (TextView) dialog.findViewById(R.id.info_version);
            TextView info_content = (TextView) dialog.findViewById(R.id.info_content);

            // 使得版本升级信息太长时可以滚动
            info_content.setMovementMethod(ScrollingMovementMethod.getInstance());

            info_title.setText("升级提醒");
            info_version.setText("新版本：" + updateInfo.getVersionName());
            info_content.setText("更新内容：\n" + updateInfo.getVersionDesc());
            Button info_ok = (Button) dialog.findViewById(R.id.info_ok);
            Button info_cancel = (Button) dialog.findViewById(R.id.info_cancel);
            // Confirm starts the download and dismisses the dialog; cancel only dismisses it.
            info_ok.setOnClickListener(new UpdateConfirmListener(this,updateInfo,dialog));
            info_cancel.setOnClickListener(new DialogCancelListener(this,dialog));

            dialog.show();
        }
    }

    /*********分割线  apk文件下载相关***********/
    String apkFileName = "";
    /**
     * Kept so that cancelDownload can cancel the running task.
     */
    private ApkDownloadTask downloadTask = null;
    private File apkFile = null;
    /**
     * Set once to the public Downloads directory and then reused. It stays null while external
     * storage is not mounted, which stops startDownload.
     */
    File saveDir=null;

    private void prepareSaveDir(){
        final String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            if (saveDir==null){
                saveDir=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }
        }else {
            ToastUtil.showSingleToast(context,"未安装SD卡！");
        }
    }

    void startDownload(UpdateInfo updateInfo){
        prepareSaveDir();
        // Nothing further happens when storage was unavailable or the directory does not exist.
        if (null != saveDir && saveDir.exists()) {
            String url=updateInfo.getDownUrl();
            // Example: app name X and version name 1.2 give "/Xv1.2.apk", and the leading slash
            // joins it to saveDir.
            this.apkFileName="/"+context.getString(R.string.app_name)+"v"+updateInfo.getVersionName()+".apk";
            apkFile=new File(saveDir.toString()+apkFileName);

            // A file left from an earlier run is not trusted by its name alone: installApk checks
            // its MD5 and deletes the file if it does not match.
            if (apkFile.isFile()&&apkFile.exists()) {//如果文件已存在，则直接安装.可能有残留的未被删除文件，因此检查md5校验和
                installApk();
            }else {
                downloadTask=new ApkDownloadTask(this);
                downloadTask.execute(url);
            }
        }
    }

    /*********分割线  安装***********/
    private void installApk() {
        try {
            Log.e("fileMd5",Md5Util.getFileMd5(apkFile));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Installs only when the file exists, checkUpdate stored an UpdateInfo with a
            // non-empty MD5, and the two hashes are equal by String.equals, so case matters.
            // Otherwise it deletes the file and asks the user to download again.
            if (apkFile!=null&&apkFile.isFile()&&updateInfo!=null&&!TextUtils.isEmpty(updateInfo.getMd5key())&&Md5Util.getFileMd5(apkFile).equals(updateInfo.getMd5key())){
                if (apkFileName.endsWith(".apk")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    // FLAG_ACTIVITY_NEW_TASK is required for starting an activity from a Context
                    // that may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }else {
                try {
                    apkFile.delete();
                }catch (Exception e){
                    e.printStackTrace();
                }
                ToastUtil.showSingleToast(context,"更新文件有问题，不能正常安装，请重新下载！");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*********分割线  下载通知***********/
    private static final int DOWNLOAD_NOTIFICATION_ID = 1;
    NotificationManager notificationManager;
    Notification notification;
    RemoteViews remoteViews;
    /**
     * Called from ApkDownloadTask.onPreExecute. It creates the notification fields that
     * updateProgress and onDownloadFinished reuse, with the bar starting at 0 of 100.
     */
    final void showDownloadNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification(R.drawable.ic_launcher, "应用版本升级", System.currentTimeMillis());//给与标题之类的信息
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_diy_progress);//通知栏的自定义布局
        remoteViews.setProgressBar(R.id.progressBar, 100, 0, false);//设置进度条
        remoteViews.setTextViewText(R.id.progress, "已下载：" + 0 + "%");//设置文本的内容
        notification.contentView = remoteViews;

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        notification.contentIntent = contentIntent;
        notification.defaults|=Notification.DEFAULT_LIGHTS;
        // Plain assignment makes FLAG_ONGOING_EVENT the only flag, so the notification cannot be
        // swiped away during the download.
        notification.flags= Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID,notification);
    }

    private void cancelNotification() {
        notificationManager.cancel(DOWNLOAD_NOTIFICATION_ID);
    }

    /**
     * Shows a finished state, then runs installApk and cancels the notification, so the "finished"
     * text stays visible only until installApk returns.
     */
    final void onDownloadFinished() {
        cancelNotification();
        remoteViews.setTextViewText(R.id.title, "应用版本升级");
        remoteViews.setTextViewText(R.id.progress, "下载完毕");
        remoteViews.setViewVisibility(R.id.progressBar, View.INVISIBLE);
        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notification);
        installApk();
        cancelNotification();
    }

    /**
     * Acts only on a running task that cancel(true) actually cancels. It then removes the
     * notification, closes the streams (which also clears AppFlags.isUpdating) and deletes the
     * partial file, because onPostExecute does not run for a cancelled task.
     */
    public void cancelDownload() {
        if (downloadTask != null && !downloadTask.isCancelled()) {
            if (downloadTask.cancel(true)) {
                cancelNotification();
                downloadTask.closeStreams();
                try {
                    apkFile.delete();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
