/*
 * Cancel button of the list dialog; dismissing this way does not fire the dialog's cancel
 * listener.
 */
package com.rj.wisp_butler_citizen.helper;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener
{
	private final Dialog dialog;

	DismissClickListener(Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
