/*
 * Makes a plain button in CommonUtils.showWarnDialog act like a positive dialog button: it reports
 * BUTTON_POSITIVE to the given listener first, then dismisses the dialog.
 */
package com.rj.wisp_butler_citizen.helper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class DialogOkClickListener implements View.OnClickListener
{
	private final DialogInterface.OnClickListener listener;
	private final Dialog                          dialog;

	DialogOkClickListener(DialogInterface.OnClickListener listener, Dialog dialog)
	{
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}

}
