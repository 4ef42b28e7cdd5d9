/*
 * Tab of cases waiting for check. It fetches the logged-in phone's "wait4check" items page by page
 * through Wait4checkCallback into a single GridCheckAdapter. Once that adapter exists, every
 * resume reloads the list from page 0.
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

public class GridFragmentWait4check extends GridCheckBaseFragment {
	private LayoutInflater inflater;
	BaseAdapter wait4checkAdapter = null;
	
	@Override
	protected void loadData() {
		RequestLauncher.startFetch(getActivity(), new Wait4checkCallback(this), UserPrefs.getLoggedPhone(getActivity()),
				"wait4check", page);
	}

	@Override
	protected BaseAdapter createAdapter() {
		// Reused when the view is rebuilt, so one adapter serves the whole life of the fragment.
		if (wait4checkAdapter == null) {
			wait4checkAdapter = new GridCheckAdapter(getActivity(), inflater);
		}
		return wait4checkAdapter;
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
		if (wait4checkAdapter != null) {
			page = 0;
			reload = true;
			loadData();
		}
	}
}
