/*
 * Base class for tabs that show a swipeable list with pull-to-refresh and load-more. onCreateView
 * inflates the tab layout and binds its views. setupViews then gets the adapter from the subclass,
 * wraps it in a SlideRotateAdapter on the list, fetches the first page and installs the
 * bottom-of-list listener. Subclasses supply loadData and createAdapter, and they share page and
 * reload with the callbacks and listeners that receive them.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.adapter.SlideRotateAdapter;
import com.rj.wisp_butler_citizen.swipelistview.SwipeListView;
import com.rj.wisp_butler_citizen.swipelistview.SwipeViewConfigurator;

public abstract class GridCheckBaseFragment extends Fragment implements OnRefreshListener {
	protected SwipeRefreshLayout swipeContainer = null;
	protected SwipeListView listView = null;
	protected BaseAdapter adapter = null;
	protected ProgressBar progressBar = null;
	/**
	 * Subclasses set this to true just before a fresh fetch from page 0.
	 */
	protected boolean reload = false;
	/**
	 * Page index sent with each fetch, where 0 is the first page.
	 */
	protected int page = 0;
	
	private void bindViews(View rootView) {
		swipeContainer = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_container);
		listView = (SwipeListView) rootView.findViewById(R.id.listview);
		progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
	}
	
	private void setupViews() {
		page = 0;
		
		// Must run before the wrapper below, which takes this adapter.
		adapter = createAdapter();
		swipeContainer.setOnRefreshListener(this);
		SwipeViewConfigurator.getInstance().applyColorScheme(swipeContainer);
		SwipeViewConfigurator.getInstance().applySwipeSettings(listView, getActivity());
		AnimationAdapter slideRotateAdapter = new SlideRotateAdapter(adapter);
		// The animation wrapper gets the list view before it becomes the list's adapter.
		slideRotateAdapter.setAbsListView(listView);

		listView.setAdapter(slideRotateAdapter);
		// Runs after the adapter is attached, so the first page has a list to fill.
		loadData();
		listView.setOnBottomListener(new GridCheckLoadMoreListener(this));
	}
	
	protected abstract void loadData();
	protected abstract BaseAdapter createAdapter();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_homepage_tab,
				container, false);
		bindViews(rootView);
		setupViews();
		return rootView;
	}
	
	@Override
	public void onRefresh() {
		// The refresh task runs 2000 ms later, on the thread that handled the pull.
		new Handler().postDelayed(new GridCheckRefreshTask(this),
				2000);
	}

}
