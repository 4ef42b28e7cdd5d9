package com.rj.wisp_butler_citizen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rj.wisp_butler_citizen.activity.GridVerify2Activity;
import com.rj.wisp_butler_citizen.activity.GridVerifyDetailActivity;
import com.rj.wisp_butler_citizen.bean.VerifyCase;

/**
 * Opens GridVerifyDetailActivity for one case and waits for a result. The owner's context must be
 * an Activity, or the cast throws ClassCastException.
 */
class GridVerifyClickListener
		implements View.OnClickListener
{
	private final VerifyCase verifyCase;
	final GridVerifyAdapter owner;

	GridVerifyClickListener( GridVerifyAdapter paramGridVerifyAdapter, VerifyCase paramVerifyCase )
	{
		this.owner = paramGridVerifyAdapter;
		this.verifyCase = paramVerifyCase;
	}

	public void onClick( View v )
	{
		// The tag is the row position set in getView, returned to the caller through "pos".
		Integer tag = (Integer) v.getTag( );
		Intent localIntent = new Intent( this.owner.context, GridVerifyDetailActivity.class );
		localIntent.putExtra( "case", this.verifyCase );
		localIntent.putExtra( "pos", tag );
		( (Activity) owner.context ).startActivityForResult( localIntent, GridVerify2Activity.REQUEST_DETAIL );
	}
}
