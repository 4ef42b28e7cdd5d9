/*
 * Opens GridCheckDetailActivity for the case bound to a row's show button. It passes the case as
 * the "CheckCase" extra and the button's Integer tag as "pos". It starts the activity for a result
 * with GridCheckActivity.REQUEST_CODE, which needs the adapter's context to be an Activity; any
 * other context type fails the cast.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rj.wisp_butler_citizen.activity.GridCheckActivity;
import com.rj.wisp_butler_citizen.activity.GridCheckDetailActivity;
import com.rj.wisp_butler_citizen.bean.CheckCase;

class GridCheckClickListener
		implements View.OnClickListener
{
	private final CheckCase checkCase;
	final GridCheckAdapter owner;

	GridCheckClickListener( GridCheckAdapter owner, CheckCase checkCase )
	{
		this.owner = owner;
		this.checkCase = checkCase;
	}

	public void onClick( View v )
	{
		// GridCheckAdapter.getView sets this tag to the row position, so the detail screen
		// receives the position of the row that was tapped.
		Integer tag = (Integer) v.getTag( );
		Intent intent = new Intent( this.owner.context, GridCheckDetailActivity.class );
		intent.putExtra( "CheckCase", this.checkCase );
		intent.putExtra( "pos", tag );
		( (Activity) this.owner.context ).startActivityForResult( intent, GridCheckActivity.REQUEST_CODE );
	}
}
