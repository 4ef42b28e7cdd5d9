/*
 * Static toast helpers. showSingleToast keeps one shared Toast and changes its text, so rapid
 * calls replace the message instead of queuing new toasts. The other two methods build a fresh
 * toast on each call.
 */
package com.rj.wisp_butler_citizen.helper;

import android.content.Context;
import android.widget.Toast;

import com.rj.wisp_butler_citizen.ButlerApplication;

/**
 * @ClassName ToastUtil
 * @Description 须在UI线程调用，非ui线程不能弹toast
 */

public class ToastUtil {
static Toast toast=null;
    // 复用同一个Toast实例显示文本
    public static void showSingleToast(Context context,String showText){
        // The context argument is not used here; the cached Toast is built on the application
        // instance.
        if (toast==null){
            toast=Toast.makeText(ButlerApplication.getInstance(),showText, Toast.LENGTH_SHORT);
        }else {
            toast.setText(showText);
        }
        toast.show();
    }

    /**
     * 显示短时长的toast，须在UI线程调用
     * @param context
     * @param msg
     */
    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();         //普通toast时长
    }

    public static void showToastWithDuration(Context context,String msg,int duration){
        Toast.makeText(context,msg,duration).show();
    }
}
