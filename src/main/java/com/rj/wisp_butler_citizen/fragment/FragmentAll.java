/*
 * Tab listing all cases. loadData queries with an empty phone, status "all" and the current page,
 * and AllCitizensCallback receives the result. getResultType reports 1, and on attach the fragment
 * registers an AllFragmentDataListener with MainActivity under the matching key "1".
 */
package com.rj.wisp_butler_citizen.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rj.wisp_butler_citizen.activity.MainActivity;
import com.rj.wisp_butler_citizen.task.RequestLauncher;

public class FragmentAll extends HomePageBaseFragment {

	@Override
	protected void loadData() {
		RequestLauncher.startQuery(getActivity(), new AllCitizensCallback(this), "", "all", page);
	}

	@Override
	public int getResultType() {
		return 1;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host activity to be a MainActivity.
		MainActivity mainActivity = (MainActivity)activity;
		mainActivity.addCallback("1", new AllFragmentDataListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("wanan", "FragmentAll onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
