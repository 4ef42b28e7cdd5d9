/*
 * Lists the items waiting for the logged-in user to handle them, one page of results at a time.
 * loadData asks RequestLauncher.startFetch for the "wait4handle" list at the current page, with
 * Wait4HandleCallback receiving the reply. The adapter is built lazily once, and each later resume
 * restarts from the first page.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.adapter.HandleListAdapter;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

public class HandleFragmentWait4 extends GridCheckBaseFragment {
    private LayoutInflater layoutInflater;
	BaseAdapter wait4handleAdapter=null;

	
	@Override
	protected void loadData() {
		// Same request as HandleFragmentHandled except for the "wait4handle" key and the callback
		// type.
		RequestLauncher.startFetch(getActivity(), new Wait4HandleCallback(this), UserPrefs.getLoggedPhone(getActivity()),"wait4handle", page);
	}

	@Override
	protected BaseAdapter createAdapter() {
		// Lazily created once; every later call returns this same instance.
		if(null==wait4handleAdapter){
			wait4handleAdapter=new HandleListAdapter(getActivity(),layoutInflater);
		}
		return wait4handleAdapter;
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept before delegating to the superclass, so a createAdapter call made from there finds
		// it set.
		this.layoutInflater=inflater;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skipped while no adapter exists; otherwise page 0 with reload set, then a new fetch.
		if (null != wait4handleAdapter) {
			page=0;
			reload=true;
			loadData();
		}
	}
	
}
