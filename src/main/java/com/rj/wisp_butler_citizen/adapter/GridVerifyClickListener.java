/*
 * Opens GridVerifyDetailActivity for the case bound to a row's show button. It passes the case as
 * the "case" extra and the button's Integer tag as "pos". It starts the activity for a result with
 * GridVerify2Activity.REQUEST_DETAIL, which needs the adapter's context to be an Activity;
 * otherwise the cast throws.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rj.wisp_butler_citizen.activity.GridVerify2Activity;
import com.rj.wisp_butler_citizen.activity.GridVerifyDetailActivity;
import com.rj.wisp_butler_citizen.bean.VerifyCase;

class GridVerifyClickListener
		implements View.OnClickListener
{
	private final VerifyCase verifyCase;
	final GridVerifyAdapter owner;

	GridVerifyClickListener( GridVerifyAdapter owner, VerifyCase verifyCase )
	{
		this.owner = owner;
		this.verifyCase = verifyCase;
	}

	public void onClick( View v )
	{
		// GridVerifyAdapter.getView sets this tag to the row position.
		Integer tag = (Integer) v.getTag( );
		Intent intent = new Intent( this.owner.context, GridVerifyDetailActivity.class );
		intent.putExtra( "case", this.verifyCase );
		intent.putExtra( "pos", tag );
		( (Activity) owner.context ).startActivityForResult( intent, GridVerify2Activity.REQUEST_DETAIL );
	}
}
