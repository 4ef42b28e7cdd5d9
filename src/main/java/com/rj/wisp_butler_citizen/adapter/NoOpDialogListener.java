/*
 * Dialog button handler for VerifyCaseListAdapter whose click does nothing, so any effect comes
 * from the dialog's own handling of the button.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.DialogInterface;

class NoOpDialogListener
		implements DialogInterface.OnClickListener
{
	final VerifyCaseListAdapter owner;

	NoOpDialogListener( VerifyCaseListAdapter owner )
	{
		this.owner = owner;
	}

	public void onClick( DialogInterface dialog, int which )
	{
	}
}
