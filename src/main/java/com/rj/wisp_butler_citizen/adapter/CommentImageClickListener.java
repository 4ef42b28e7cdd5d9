/*
 * Starts CaseZoomImageActivity for a ProcessListAdapter's selected pictures when one thumbnail is
 * tapped. It copies the owner's selectedPics into an array at click time, so it sees the list as
 * it is at that moment, and passes the thumbnail's Integer tag as the starting index.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.rj.wisp_butler_citizen.activity.CaseZoomImageActivity;

class CommentImageClickListener
		implements View.OnClickListener
{
	private final ImageView imageView;
	final ProcessListAdapter owner;

	CommentImageClickListener( ProcessListAdapter owner, ImageView imageView )
	{
		this.owner = owner;
		this.imageView = imageView;
	}

	public void onClick( View v )
	{
		String[] imgs = new String[owner.selectedPics.size()];

		for ( int i = 0 ; i < owner.selectedPics.size( ) ; i++ )
		{
			imgs[i] = owner.selectedPics.get( i );
		}

		// The thumbnail's tag must be an Integer when the click happens, or this cast throws.
		Integer curTag = (Integer) imageView.getTag( );
		Intent intent = new Intent( owner.context, CaseZoomImageActivity.class );
		intent.putExtra( "currentIdx", curTag );
		intent.putExtra( "imgs", imgs );
		owner.context.startActivity( intent );
	}
}
