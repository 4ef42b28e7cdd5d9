/*
 * Backs a list of check cases that callers fill with addCases and trim with removeCase or
 * clearCases, each of which notifies the view. getView recycles rows through a GridCheckViewHolder
 * stored as the row's tag and fills in the text. When hasPhotos finds a matching picture entry, it
 * puts the photo drawable at the end of the title. The show button is wired to a
 * GridCheckClickListener that carries the case, and the button's tag carries the row position.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.CheckCase;

import java.util.ArrayList;
import java.util.List;

/***
 * 案件考核列表适配器
 */
public class GridCheckAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private List<CheckCase> checkCases = null;
	private LayoutInflater inflater;
	Context context;

	public GridCheckAdapter(Context context, LayoutInflater inflater) {
		super();
		this.context = context;
		this.inflater = inflater;
		// The field starts as null, so this check always creates the list; every later method
		// relies on it being non-null.
		if (checkCases == null)
			checkCases = new ArrayList<CheckCase>();
	}

	/**
	 * Entries have the form "code|url|url". The case counts as having photos when some entry has
	 * at least one url and its code is 1. For "1|a.jpg" the split gives two values, values[0] is
	 * 1, and the method returns true; "2|a.jpg" and a bare "1" do not count. A non-numeric code
	 * throws NumberFormatException.
	 */
	private boolean hasPhotos(CheckCase acase) {
		ArrayList<String> imageEntries = acase.getCasePic();
		boolean hasImages = false;
		if (imageEntries != null)
			for (String string : imageEntries) {
				String[] values = string.split("\\|");
				if (values.length > 1)
					for (int i = 1; i < values.length; i++) {
						if (1 == Integer
								.valueOf(values[0]).intValue())
							return true;
					}
			}
		return hasImages;
	}

	public void clearCases() {
		// Skips the notify call when there is nothing to clear.
		if(checkCases == null || checkCases.size() == 0)
			return;
		checkCases.clear();
		notifyDataSetChanged();
	}

	public void removeCase(int index) {
		// Out-of-range indexes are ignored, but the view is still notified.
		if (index >= 0 && index < checkCases.size()) {
			checkCases.remove(index);
		}
		notifyDataSetChanged();
	}

	public void addCases(List<CheckCase> checkCases) {
		// A batch that is already wholly present is dropped; any other batch is appended in full,
		// duplicates included.
		if (checkCases != null && !this.checkCases.containsAll(checkCases)) {
			if (checkCases != null && checkCases.size() > 0)
				this.checkCases.addAll(checkCases);
		}
		notifyDataSetChanged();
	}

	public CheckCase getCheckCase(int position) {
		return checkCases.get(position);
	}

	@Override
	public int getCount() {
		return checkCases.size();
	}

	@Override
	public Object getItem(int position) {
		return getCheckCase(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridCheckViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.grid_layout_wait4check_list_item, parent, false);
			holder = new GridCheckViewHolder(this, convertView);
			// The holder rides on the row view, so recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else
			holder = (GridCheckViewHolder) convertView.getTag();

		CheckCase acase = checkCases.get(position);
		if (acase != null) {
			holder.titleView.setText(acase.getCaseTitle());
			holder.timeView.setText(acase.getHandleTime());
			if (hasPhotos(acase))
				holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.check_item_photos, 0);
			else
				holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						0, 0);
			holder.contentView.setText(acase.getCaseDes());
			holder.nameView.setText(acase.getHandlerName());
			// GridCheckClickListener reads this position back and sends it as the "pos" extra.
			holder.showButton.setTag(Integer.valueOf(position));
			holder.showButton
					.setOnClickListener(new GridCheckClickListener(this, acase));
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
