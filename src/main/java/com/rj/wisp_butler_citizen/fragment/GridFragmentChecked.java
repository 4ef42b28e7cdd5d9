/*
 * Tab of checked cases. It fetches the logged-in phone's "checked" items page by page through
 * GridCheckedCallback into a single GridCheckAdapter. Once that adapter exists, every resume
 * reloads the list from page 0.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rj.wisp_butler_citizen.adapter.GridCheckAdapter;
import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.task.RequestLauncher;

public class GridFragmentChecked extends GridCheckBaseFragment {
	private LayoutInflater inflater;
	BaseAdapter checkedAdapter = null;
	
	@Override
	protected void loadData() {
		RequestLauncher.startFetch(getActivity(), new GridCheckedCallback(this), UserPrefs.getLoggedPhone(getActivity()), 
				"checked", page);

	}

	@Override
	protected BaseAdapter createAdapter() {
		// Reused when the view is rebuilt, so one adapter serves the whole life of the fragment.
		if (checkedAdapter == null) {
			checkedAdapter = new GridCheckAdapter(getActivity(), inflater);
		}
		return checkedAdapter;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored before super.onCreateView, because that call runs createAdapter, which needs the
		// inflater.
		this.inflater = inflater;
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Resets to page 0 and raises reload before fetching again.
		if (checkedAdapter != null) {
			page = 0;
			reload = true;
			loadData();
		}
	}
}
