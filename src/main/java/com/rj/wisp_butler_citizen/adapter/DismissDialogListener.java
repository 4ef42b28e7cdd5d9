/*
 * Dialog button handler for VerifyCaseListAdapter that closes the dialog whichever button was
 * pressed.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.DialogInterface;

class DismissDialogListener
		implements DialogInterface.OnClickListener
{
	final VerifyCaseListAdapter owner;

	DismissDialogListener( VerifyCaseListAdapter owner )
	{
		this.owner = owner;
	}

	public void onClick( DialogInterface dialog, int which )
	{
		dialog.dismiss( );
	}
}
