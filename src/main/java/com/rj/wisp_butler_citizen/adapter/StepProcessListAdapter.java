/*
 * Shows a timeline of process steps, one row per entry of the map given to setData, with the key
 * as the time and the value as the text. Each row matches entries of the form "stepId|url|url"
 * against stepIds[position]. Case pictures become clickable thumbnails in the row, while normal
 * pictures are collected into picsByStep under the row position for ProcessImageClickListener to
 * open. stepIds needs an entry for every row. The last row gets the current-step marker and every
 * earlier row the plain point.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.helper.ImageOptionsFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StepProcessListAdapter
		extends BaseAdapter
{
	/**
	 * The iteration order of this LinkedHashMap sets the row order; times and contents are
	 * parallel lists copied from it.
	 */
	private LinkedHashMap<String, String> stepData = new LinkedHashMap();

	private ArrayList<String> times = new ArrayList();

	private ArrayList<String> contents = new ArrayList();

	private ArrayList<String> imageEntries = new ArrayList();

	private ArrayList<String> picEntries = new ArrayList();

	/**
	 * Keyed by row position, not step id. It is filled as rows are drawn, so an entry exists only
	 * for rows that getView has produced and that had matching normal pictures.
	 */
	HashMap<Integer, ArrayList<String>> picsByStep = new HashMap();

	Context context;
	private int[] stepIds;

	public StepProcessListAdapter( Context context )
	{
		this.context = context;
	}

	/**
	 * stepIds needs at least as many entries as the map, in the map's order, because getView
	 * indexes it by row. Image and picture entries have the form "stepId|url|url...". Each call
	 * replaces times and contents with the new map's entries.
	 */
	public void setData( LinkedHashMap<String, String> processes,
			ArrayList<String> casePics, ArrayList<String> normalPics, int[] stepIds )
	{
		this.stepIds = new int[processes.size( )];
		this.stepIds= stepIds;
		this.imageEntries = casePics;
		this.picEntries = normalPics;
		this.stepData = processes;
		// Cleared and refilled so that times and contents stay index-aligned with the map that
		// getCount measures.
		this.times.clear( );
		this.contents.clear( );
		for ( Map.Entry<String, String> entry : this.stepData.entrySet( ) )
		{
			this.times.add( entry.getKey( ) );
			this.contents.add( entry.getValue( ) );
		}
		notifyDataSetChanged( );
	}

	public int getCount( )
	{
		return this.stepData.size( );
	}

	public Object getItem( int position )
	{
		// getItem returns null for every row; row data lives in times, contents and the picture
		// lists.
		return null;
	}

	public long getItemId( int position )
	{
		return position;
	}

	public View getView( int position, View convertView, ViewGroup parent )
	{
		if ( convertView == null )
		{
			convertView = LayoutInflater.from( this.context )
					.inflate( R.layout.layout_process_list_item, parent, false );
		}
		TextView timeView = (TextView) convertView.findViewById( R.id.process_list_item_time );
		TextView contentView = (TextView) convertView.findViewById( R.id.process_list_item_content );
		ImageView pointView = (ImageView) convertView.findViewById( R.id.image );
		LinearLayout imageLayout = (LinearLayout) convertView.findViewById( R.id.item_image_layout );
		timeView.setText( this.times.get( position ) );
		contentView.setText( this.contents.get( position ) );
		// ProcessImageClickListener reads this tag to find the row's url list in picsByStep.
		imageLayout.setTag( Integer.valueOf( position ) );
		imageLayout.setVisibility( View.GONE );
		// A recycled row may still hold thumbnails of another step, so they are removed and the
		// layout stays hidden until a matching image is added.
		imageLayout.removeAllViews( );
		// Gathers the urls of every normal entry whose id matches this row.
		ArrayList stepUrls = new ArrayList( );
		if ( this.picEntries != null )
		{
			for ( String entry : this.picEntries )
			{
				String[] values = entry.split( "\\|" );
				if ( values.length <= 1 )
					continue;
				for ( int j = 1; j < values.length; j++ )
				{
					// The id check sits inside the url loop, so a matching entry adds each of its
					// urls once and a non-matching entry adds none. For example, "7|a|b" with
					// stepIds[position] equal to 7 adds a and b.
					if ( this.stepIds[position] == Integer.valueOf( values[0] ).intValue( ) )
					{
						stepUrls.add( values[j] );
						// The list is stored when the last url of a matching entry is reached.
						// With two matching entries, the same list object is stored again, by then
						// holding the urls of both entries.
						if ( values.length == j + 1 )
						{
							this.picsByStep.put( Integer.valueOf( position ), stepUrls );
						}
					}
				}
			}
		}
		if ( this.imageEntries != null )
		{
			for ( String entry : this.imageEntries )
			{
				String[] values = entry.split( "\\|" );
				if ( values.length <= 1 )
					continue;
				for ( int j = 1; j < values.length; j++ )
				{
					if ( this.stepIds[position] == Integer.valueOf( values[0] ).intValue( ) )
					{
						ImageView imageView = new ImageView( this.context );
						imageView.setScaleType( ImageView.ScaleType.CENTER_CROP );
						ImageLoader.getInstance().displayImage( values[j], imageView,
								ImageOptionsFactory.getBigImageOptions( ) );
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								this.context.getResources( ).getDimensionPixelSize( R.dimen.process_item_img_size ),
								this.context.getResources( ).getDimensionPixelSize( R.dimen.process_item_img_size ) );
						params.gravity = Gravity.LEFT;
						params.setMargins( 0, 0,
								this.context.getResources( ).getDimensionPixelSize( R.dimen.list_img_margin_left ), 0 );
						// j - 1 is the url's index within its entry: for "7|a|b" it is 0 for a and
						// 1 for b. It becomes the starting index in the zoom screen, which shows
						// the list from picsByStep.
						imageView.setTag( Integer.valueOf( j - 1 ) );
						imageView.setOnClickListener( new ProcessImageClickListener( this, imageLayout,
								imageView ) );
						imageLayout.addView( imageView, params );
						// The layout becomes visible only once at least one thumbnail has been
						// added.
						imageLayout.setVisibility( View.VISIBLE );
					}
				}
			}
		}
		// The last map entry marks the current step.
		if ( position == this.stepData.size( ) - 1 )
			pointView.setImageResource( R.drawable.process_current_point );
		else
			pointView.setImageResource( R.drawable.process_point );
		return convertView;
	}
}
