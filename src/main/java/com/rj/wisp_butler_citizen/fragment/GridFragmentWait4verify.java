/*
 * Tab of grid cases waiting to be verified. It stands on its own instead of extending
 * GridCheckBaseFragment, but builds its list the same way: onCreateView binds the views, and
 * setupListView wraps a VerifyCaseListAdapter in a SlideRotateAdapter, fetches page 0 with status
 * "wait4verify" and adds load-more and item-click listeners. A click opens
 * GridVerifyDetailActivity with the case under the "case" extra. Pull-to-refresh runs
 * Wait4verifyRefreshTask after 2000 ms, and each resume reloads from page 0.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.activity.GridVerifyDetailActivity;
import com.rj.wisp_butler_citizen.adapter.SlideRotateAdapter;
import com.rj.wisp_butler_citizen.adapter.VerifyCaseListAdapter;
import com.rj.wisp_butler_citizen.bean.VerifyCase;
import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.swipelistview.SwipeListView;
import com.rj.wisp_butler_citizen.swipelistview.SwipeViewConfigurator;

public class GridFragmentWait4verify extends Fragment
		implements OnRefreshListener {
	SwipeRefreshLayout swipeContainer;

	SwipeListView listView;

	ProgressBar progressBar;

	/**
	 * Null until setupListView runs. onResume checks it so no fetch starts before the list exists.
	 */
	VerifyCaseListAdapter adapter;

	/**
	 * Set to true on resume, just before page 0 is fetched again.
	 */
	boolean reload = false;

	/**
	 * Page sent with each fetch. Both setupListView and onResume reset it to 0.
	 */
	int page = 0;

	private void setupListView() {
		page = 0;
		adapter = new VerifyCaseListAdapter(getActivity());
		swipeContainer.setOnRefreshListener(this);
		SwipeViewConfigurator.getInstance().applyColorScheme(swipeContainer);
		SwipeViewConfigurator.getInstance().applySwipeSettings(listView, getActivity());
		AnimationAdapter slideRotateAdapter = new SlideRotateAdapter(adapter);
		slideRotateAdapter.setAbsListView(listView);

		listView.setAdapter(slideRotateAdapter);
		// Runs after the adapter is attached, so the first page has a list to fill.
		loadData();
		listView.setOnBottomListener(new Wait4verifyLoadMoreListener(this));
		listView.setOnItemClickListener(new Wait4verifyItemClickListener(this));
	}

	private void openDetail(int position) {
		// The clicked position is used directly as an index into the list adapter.
		VerifyCase vc = adapter.getVerifyCase(position);

		Intent intent = new Intent(getActivity(), GridVerifyDetailActivity.class);
		intent.putExtra("case", vc);
		startActivity(intent);
	}

	private void bindViews(View rootView) {
		swipeContainer = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_container);
		listView = (SwipeListView) rootView.findViewById(R.id.listview);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
	}

	/**
	 * Fetches the current page for the logged-in phone. It is package-private, so classes in this
	 * package that receive the fragment can call it.
	 */
	final void loadData() {
		RequestLauncher.startFetch(getActivity(),
				new Wait4verifyCallback(this),
				UserPrefs.getLoggedPhone(getActivity()),
				"wait4verify", page);
	}

	// lets the item click listener open the detail of a case
	static void openDetailAt(GridFragmentWait4verify fragment, int position) {
		fragment.openDetail(position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_homepage_tab,
				container, false);
		bindViews(rootView);
		setupListView();
		return rootView;
	}

	@Override
	public void onRefresh() {
		// Waits 2000 ms before Wait4verifyRefreshTask runs, on the thread that handled the pull.
		new Handler().postDelayed(new Wait4verifyRefreshTask(this),
				2000);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets to the first page and sets reload before fetching again.
		if (adapter != null) {
			page = 0;
			reload = true;
			loadData();
		}
	}
}
