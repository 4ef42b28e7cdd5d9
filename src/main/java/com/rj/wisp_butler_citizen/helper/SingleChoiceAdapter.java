/*
 * Backs the list in CommonUtils.showListDialog, drawing each item's toString text and highlighting
 * at most one row. SingleChoiceItemListener moves the highlight with setSelectedPosition, which
 * redraws the list.
 */
package com.rj.wisp_butler_citizen.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;

import java.util.List;

public class SingleChoiceAdapter extends BaseAdapter
{
	/**
	 * -1 means no row is highlighted, because it matches no valid position.
	 */
	private int             selectedPosition = -1;
	private Context         context;
	private List            items;

	private LayoutInflater inflater;
	public SingleChoiceAdapter(Context context, List items)
	{
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setSelectedPosition(int position)
	{
		selectedPosition = position;
		// Makes the list call getView again for visible rows, so the old row loses the highlight
		// and the new row gains it.
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;

		// Rows are recycled, so both branches below must set the text color and background every
		// time.
		if (null == view)
		{
			view = inflater.inflate(R.layout.item_list_single, null);
		}
		Object data = getItem(position);
		TextView tv = (TextView) view.findViewById(R.id.title);
		LinearLayout chooseLayout = (LinearLayout)view.findViewById(R.id.item_choose);
		
		String text ="";
		// A null item shows empty text instead of throwing.
		if(null == data)
		{
			text = "";
		}else
		{
			text = data.toString(); 
		}
		tv.setText(text);
		if(selectedPosition == position)
		{
			tv.setTextColor(Color.BLACK);
			chooseLayout.setBackgroundColor(Color.parseColor("#110000FF"));
		}
		else
		{
			tv.setTextColor(context.getResources().getColor(R.color.color_choose));
			chooseLayout.setBackgroundColor(Color.TRANSPARENT);
		}

		return view;
	}
}
