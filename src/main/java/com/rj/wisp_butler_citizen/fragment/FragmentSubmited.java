/*
 * Tab of the cases sent from the logged-in phone. loadData passes that phone, status "submited"
 * and the current page to SubmitedCasesCallback. The tab reports result type 0, the same value
 * FragmentWait4submit returns, and it registers no listener with the activity.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.task.RequestLauncher;

public class FragmentSubmited extends HomePageBaseFragment {

	@Override
	protected void loadData() {
		RequestLauncher.startQuery(getActivity(), new SubmitedCasesCallback(this), UserPrefs.getLoggedPhone(getActivity()),
				"submited", page);
	}

	@Override
	public int getResultType() {
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("wanan", "FragmentSubmited onCreateView");
		return super.onCreateView(inflater, container,
				savedInstanceState);
	}
	
}
