/*
 * Starts CaseZoomImageActivity with the pictures of one process step when a thumbnail in that
 * step's row is tapped. The row's image layout carries the row position as its tag, and that
 * position is the key into the owner's picsByStep map. The thumbnail's own tag is the index to
 * start from. StepProcessListAdapter.getView must have stored a map entry for that row; otherwise
 * urls is null and size() throws.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rj.wisp_butler_citizen.activity.CaseZoomImageActivity;

import java.util.ArrayList;

class ProcessImageClickListener
		implements View.OnClickListener
{
	private final LinearLayout layout;
	private final ImageView imageView;
	final StepProcessListAdapter owner;

	ProcessImageClickListener( StepProcessListAdapter owner, LinearLayout layout,
			ImageView imageView )
	{
		this.owner = owner;
		this.layout = layout;
		this.imageView = imageView;
	}

	public void onClick( View v )
	{
		Integer curStep = (Integer) this.layout.getTag( );
		// The lookup is by row position, not step id, because that is how getView keys the map.
		ArrayList urls = owner.picsByStep.get( curStep );
		String[] imgs = new String[urls.size( )];
		for ( int i = 0 ; i < urls.size( ); i++ )
		{
			imgs[i] = ( (String) urls.get( i ) );
		}
		// The tag is j - 1 from getView, the url's index within its own "stepId|url..." entry.
		Integer curTag = (Integer) this.imageView.getTag( );
		Intent intent = new Intent( owner.context, CaseZoomImageActivity.class );
		intent.putExtra( "currentIdx", curTag );
		intent.putExtra( "imgs", imgs );
		owner.context.startActivity( intent );
	}
}
