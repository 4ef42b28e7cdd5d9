/*
 * Tab listing finished cases. loadData queries with an empty phone, status "end" and the current
 * page, and HistoryCallback receives the result. getResultType reports 3, and on attach the
 * fragment registers a HistoryDataListener with MainActivity under the matching key "3".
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

public class FragmentHistory extends HomePageBaseFragment {

	@Override
	protected void loadData() {
		RequestLauncher.startQuery(getActivity(), new HistoryCallback(this), "", "end", page);
	}

	@Override
	public int getResultType() {
		return 3;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host activity to be a MainActivity.
		MainActivity mainActivity = (MainActivity)activity;
		mainActivity.addCallback("3", new HistoryDataListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("wanan", "FragmentHistory onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
