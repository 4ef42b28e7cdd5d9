/*
 * On a tap, stores the tapped item's text in the shared one-slot array that ConfirmClickListener
 * reads, then highlights that row in the adapter.
 */
package com.rj.wisp_butler_citizen.helper;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SingleChoiceItemListener implements AdapterView.OnItemClickListener
{
	private final String[] selections;
	private final List      items;
	private final SingleChoiceAdapter adapter;
	SingleChoiceItemListener(String[] selected,List values,SingleChoiceAdapter adapter)
	{
		this.selections = selected;
		this.items = values;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The text is stored rather than the object, so onSelected receives a String.
		selections[0] = items.get(position).toString();
		adapter.setSelectedPosition(position);
	}
	
}
