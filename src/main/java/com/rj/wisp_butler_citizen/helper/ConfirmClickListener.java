/*
 * Handles the confirm button of CommonUtils.showListDialog. If a callback exists and an item was
 * tapped, it passes the selected text to the callback and closes the dialog; otherwise the dialog
 * stays open and a toast asks the user to pick an item.
 */
package com.rj.wisp_butler_citizen.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
	private final ChoiceCallback callback;
	private final String[]       selected;
	private final Dialog         dialog;
	private final Context        context;

	ConfirmClickListener(ChoiceCallback callback, String[] selected, Dialog dialog, Context context)
	{
		this.callback = callback;
		this.selected = selected;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v)
	{
		if (null != callback && selected[0] != null)
		{
			callback.onSelected(selected[0]);
			dialog.dismiss();
		} else
		{
			ToastUtil.showSingleToast(context, "请选择一项常用语");
		}
	}
}
