/*
 * Lists the items the logged-in user has already handled, one page of results at a time. loadData
 * asks RequestLauncher.startFetch for the "handled" list at the current page, with
 * HandleCheckCallback receiving the reply. The adapter is built lazily once, and each resume after
 * that restarts the list from page 0.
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

public class HandleFragmentHandled extends GridCheckBaseFragment {
    private LayoutInflater layoutInflater;
	BaseAdapter handledAdapter=null;

	
	@Override
	protected void loadData() {
		// The phone comes from UserPrefs, and "handled" is the key that tells this request apart
		// from HandleFragmentWait4's.
		RequestLauncher.startFetch(getActivity(), new HandleCheckCallback(this), UserPrefs.getLoggedPhone(getActivity()),"handled", page);
	}

	@Override
	protected BaseAdapter createAdapter() {
		// Built once and reused, so later calls return the same adapter and its rows.
		if(null==handledAdapter){
			handledAdapter=new HandleListAdapter(getActivity(),layoutInflater);
		}
		return handledAdapter;
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Saved before the superclass runs, so a createAdapter call made from there already has an
		// inflater.
		this.layoutInflater=inflater;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Does nothing until createAdapter has built the adapter; after that it resets page to 0
		// and sets reload before fetching.
		if (null != handledAdapter) {
			page=0;
			reload=true;
			loadData();
		}
	}
	
}
