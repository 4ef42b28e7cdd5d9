/*
 * Holds the views of one verify-case row, looked up once so that GridVerifyAdapter can refill
 * recycled rows without searching again. It uses the same view ids as the check-case holder
 * because both adapters inflate the same row layout. A view of the wrong type throws
 * ClassCastException while the holder is built.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.view.MarqueeTextView;

class GridVerifyViewHolder
{
	TextView nameView;
	TextView timeView;
	Button showButton;
	ImageView lightView;
	MarqueeTextView titleView;
	TextView contentView;
	final GridVerifyAdapter owner;

	public GridVerifyViewHolder( GridVerifyAdapter owner, View baseView )
	{
		this.owner = owner;
		this.nameView = ( (TextView) baseView.findViewById( R.id.uncheck_name ) );
		this.timeView = ( (TextView) baseView.findViewById( R.id.uncheck_time ) );
		this.showButton = ( (Button) baseView.findViewById( R.id.uncheck_show ) );
		this.lightView = ( (ImageView) baseView.findViewById( R.id.uncheck_light ) );
		// This is the view that GridVerifyAdapter decorates with the photo drawable.
		this.titleView = ( (MarqueeTextView) baseView.findViewById( R.id.uncheck_title ) );
		this.contentView = ( (TextView) baseView.findViewById( R.id.uncheck_content ) );
	}
}
