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

/**
 * Timeline of process steps. Each row shows one stepData entry (key as time, value as content) and
 * the images whose step id equals stepIds at that row. The last row gets the current-step marker.
 */
public class StepProcessListAdapter
		extends BaseAdapter
{
	private LinkedHashMap<String, String> stepData = new LinkedHashMap();

	private ArrayList<String> times = new ArrayList();

	private ArrayList<String> contents = new ArrayList();

	private ArrayList<String> imageEntries = new ArrayList();

	private ArrayList<String> picEntries = new ArrayList();

	HashMap<Integer, ArrayList<String>> picsByStep = new HashMap();

	Context context;
	private int[] stepIds;

	public StepProcessListAdapter( Context paramContext )
	{
		this.context = paramContext;
	}

	/**
	 * stepIds needs at least as many entries as the map, in the map's order, because getView
	 * indexes it by row. Image and picture entries have the form "stepId|url|url...". Each call
	 * replaces times and contents with the new map's entries.
	 */
	public void setData( LinkedHashMap<String, String> paramLinkedHashMap,
			ArrayList<String> paramArrayList1, ArrayList<String> paramArrayList2, int[] stepIds )
	{
		this.stepIds = new int[paramLinkedHashMap.size( )];
		this.stepIds= stepIds;
		this.imageEntries = paramArrayList1;
		this.picEntries = paramArrayList2;
		this.stepData = paramLinkedHashMap;
		this.times.clear( );
		this.contents.clear( );
		for ( Map.Entry<String, String> localEntry : this.stepData.entrySet( ) )
		{
			this.times.add( localEntry.getKey( ) );
			this.contents.add( localEntry.getValue( ) );
		}
		notifyDataSetChanged( );
	}

	public int getCount( )
	{
		return this.stepData.size( );
	}

	public Object getItem( int paramInt )
	{
		return null;
	}

	public long getItemId( int paramInt )
	{
		return paramInt;
	}

	public View getView( int paramInt, View paramView, ViewGroup paramViewGroup )
	{
		if ( paramView == null )
		{
			paramView = LayoutInflater.from( this.context )
					.inflate( R.layout.layout_process_list_item, paramViewGroup, false );
		}
		TextView localTextView1 = (TextView) paramView.findViewById( R.id.process_list_item_time );
		TextView localTextView2 = (TextView) paramView.findViewById( R.id.process_list_item_content );
		ImageView localImageView = (ImageView) paramView.findViewById( R.id.image );
		LinearLayout localLinearLayout = (LinearLayout) paramView.findViewById( R.id.item_image_layout );
		localTextView1.setText( this.times.get( paramInt ) );
		localTextView2.setText( this.contents.get( paramInt ) );
		// The row position is stored as the tag so ProcessImageClickListener can look up this
		// step's list in picsByStep.
		localLinearLayout.setTag( Integer.valueOf( paramInt ) );
		// The layout is hidden and emptied first because the row may be recycled from another
		// step. It becomes visible again only when an image is added below.
		localLinearLayout.setVisibility( View.GONE );
		localLinearLayout.removeAllViews( );
		// Collects this step's URLs from picEntries. With stepIds[row] == 3, the entry
		// "3|a.jpg|b.jpg" gives [a.jpg, b.jpg].
		ArrayList localArrayList = new ArrayList( );
		if ( this.picEntries != null )
		{
			for ( String str1 : this.picEntries )
			{
				// The first field must be a numeric step id, or Integer.valueOf throws
				// NumberFormatException. Entries with no URL after the id are skipped.
				String[] arrayOfString = str1.split( "\\|" );
				if ( arrayOfString.length <= 1 )
					continue;
				for ( int j = 1; j < arrayOfString.length; j++ )
				{
					if ( this.stepIds[paramInt] == Integer.valueOf( arrayOfString[0] ).intValue( ) )
					{
						localArrayList.add( arrayOfString[j] );
						if ( arrayOfString.length == j + 1 )
						{
							// The list is stored after the last URL of each matching entry.
							// Several matching entries all add to the same list.
							this.picsByStep.put( Integer.valueOf( paramInt ), localArrayList );
						}
					}
				}
			}
		}
		if ( this.imageEntries != null )
		{
			for ( String str2 : this.imageEntries )
			{
				String[] arrayOfString = str2.split( "\\|" );
				if ( arrayOfString.length <= 1 )
					continue;
				for ( int j = 1; j < arrayOfString.length; j++ )
				{
					if ( this.stepIds[paramInt] == Integer.valueOf( arrayOfString[0] ).intValue( ) )
					{
						ImageView localImageView2 = new ImageView( this.context );
						localImageView2.setScaleType( ImageView.ScaleType.CENTER_CROP );
						ImageLoader.getInstance().displayImage( arrayOfString[j], localImageView2,
								ImageOptionsFactory.getBigImageOptions( ) );
						LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
								this.context.getResources( ).getDimensionPixelSize( R.dimen.process_item_img_size ),
								this.context.getResources( ).getDimensionPixelSize( R.dimen.process_item_img_size ) );
						localLayoutParams.gravity = Gravity.LEFT;
						localLayoutParams.setMargins( 0, 0,
								this.context.getResources( ).getDimensionPixelSize( R.dimen.list_img_margin_left ), 0 );
						// The tag is the URL's position within its own entry, starting at 0, and
						// is used as the start index in the zoom screen.
						localImageView2.setTag( Integer.valueOf( j - 1 ) );
						localImageView2.setOnClickListener( new ProcessImageClickListener( this, localLinearLayout,
								localImageView2 ) );
						localLinearLayout.addView( localImageView2, localLayoutParams );
						localLinearLayout.setVisibility( View.VISIBLE );
					}
				}
			}
		}
		// Only the last step shows the current-point marker.
		if ( paramInt == this.stepData.size( ) - 1 )
			localImageView.setImageResource( R.drawable.process_current_point );
		else
			localImageView.setImageResource( R.drawable.process_point );
		return paramView;
	}
}
