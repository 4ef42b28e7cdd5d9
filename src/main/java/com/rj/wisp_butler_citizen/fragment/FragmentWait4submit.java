/*
 * Tab of the logged-in phone's cases still waiting to be submitted. loadData queries with status
 * "wait4submit" through Wait4submitCasesCallback, and the result type is 0. Each resume reloads
 * the list from the first page.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.task.RequestLauncher;

public class FragmentWait4submit extends HomePageBaseFragment {
	
	@Override
	protected void loadData() {
		RequestLauncher.startQuery(getActivity(), new Wait4submitCasesCallback(this), UserPrefs.getLoggedPhone(getActivity()),
				"wait4submit", page);
	}

	@Override
	public int getResultType() {
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("wanan", "FragmentWait4submit onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Nothing runs while adapter is null. Otherwise the page resets to 0 and reloadPending is
		// set before the query starts.
		if (adapter != null) {
			page = 0;
			reloadPending = true;
			loadData();
		}
	}
}
