/*
 * Lists news items for the logged-in user, one page of results at a time. loadData sends the phone
 * and the current page to RequestLauncher.startQuery with a MessageNewsCallback holding this
 * fragment. The adapter is created once and also handles item clicks on the list.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.adapter.NewsListAdapter;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

public class MessageFragmentNews extends GridCheckBaseFragment {
    private LayoutInflater layoutInflater;
	BaseAdapter newsAdapter=null;

	
	@Override
	protected void loadData() {
		// Unlike the handle lists there is no list key; only the phone and page are passed.
		RequestLauncher.startQuery(getActivity(), new MessageNewsCallback(this), UserPrefs.getLoggedPhone(getActivity()), page);
	}

	@Override
	protected BaseAdapter createAdapter() {
		if(null==newsAdapter){
			newsAdapter=new NewsListAdapter(getActivity(),layoutInflater);
			// The adapter is also the list's item-click listener. listView must already be set the
			// first time this runs, since it is used here.
			listView.setOnItemClickListener((NewsListAdapter)newsAdapter);
		}
		return newsAdapter;
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored before the superclass runs, so a createAdapter call made from there already has
		// an inflater.
		this.layoutInflater=inflater;
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
}
