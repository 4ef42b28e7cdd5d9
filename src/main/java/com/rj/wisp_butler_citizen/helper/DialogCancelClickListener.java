/*
 * Closes the warning dialog from CommonUtils.showWarnDialog without notifying any listener.
 */
package com.rj.wisp_butler_citizen.helper;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener
{
	private final Dialog dialog;

	DialogCancelClickListener(Dialog d)
	{
		dialog = d;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}

}
