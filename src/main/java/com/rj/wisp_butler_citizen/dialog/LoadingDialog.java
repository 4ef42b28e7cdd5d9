/*
 * Spinner progress dialog. Only create applies the spinner style, the outside-touch rule and the
 * loading message, so the bare constructor gives none of that setup.
 */
package com.rj.wisp_butler_citizen.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时显示的加载对话框（圆形进度条，点击外部不关闭）
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage("加载中...");
		return dialog;
	}
}
