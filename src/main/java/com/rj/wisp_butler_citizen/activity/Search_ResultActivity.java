/*
 * Reads the search criteria from the intent extras and sends them with the current page to
 * RequestLauncher.startQuery, whose reply goes to SearchResultCallback. page and loading are
 * shared with the listener classes. Reaching the list bottom increments page and loads again, and
 * pull-to-refresh resets page to 0 after two seconds. An item click opens HomePageDetailActivity
 * with that case, and the case adapter is shown through a SlideRotateAdapter wrapper.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.adapter.CaseListAdapter;
import com.rj.wisp_butler_citizen.adapter.SlideRotateAdapter;
import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.swipelistview.SwipeListView;
import com.rj.wisp_butler_citizen.swipelistview.SwipeViewConfigurator;
import com.rj.wisp_butler_citizen.task.RequestLauncher;

/**
 * Lists the search results for the Bundle sent by SearchFragment: "keyword", "startTime",
 * "endTime" and the int "type" (9, 2 or 4). Paged, with pull-to-refresh after a delay.
 */
public class Search_ResultActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {
	SwipeListView listView;
	SwipeRefreshLayout refreshLayout;
	ProgressBar progressBar;
	BaseAdapter adapter;

	/** Zero-based page sent with each search. */
	int page = 0;
	/** Set by a refresh, so the next reply replaces the list. */
	boolean loading = false;

	private String keyword;
	private String startTime;
	private String endTime;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_common_result);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		listView = (SwipeListView) findViewById(R.id.listview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		((TextView) findViewById(R.id.title)).setText("查询结果");
		findViewById(R.id.hint_info).setVisibility(View.GONE);
		((Button) findViewById(R.id.btn_back)).setOnClickListener(new SearchBackListener(this));

		Bundle bundle = getIntent().getExtras();
		keyword = bundle.getString("keyword");
		startTime = bundle.getString("startTime");
		endTime = bundle.getString("endTime");
		// A missing "type" reads as 0.
		type = bundle.getInt("type");

		adapter = new CaseListAdapter(this);
		refreshLayout.setOnRefreshListener(this);
		SwipeViewConfigurator.getInstance().applyColorScheme(refreshLayout);
		SwipeViewConfigurator.getInstance().applySwipeSettings(listView, this);
		// The adapter is bound before the first loadData so the reply has a list to fill.
		reloadAdapter();

		// The first request asks for page 0.
		loadData();

		listView.setOnBottomListener(new SearchLoadMoreListener(this));
		listView.setOnItemClickListener(new SearchItemClickListener(this));
	}

	final void loadData() {
		// Sends the logged-in phone from UserPrefs and the type as a string, with the page as it
		// stands now.
		RequestLauncher.startQuery(this, new SearchResultCallback(this),
				UserPrefs.getLoggedPhone(getBaseContext()), String.valueOf(type),
				keyword, startTime, endTime, page);
	}

	final void openDetail(int position) {
		Intent intent = new Intent(this, HomePageDetailActivity.class);
		// The click position indexes CaseListAdapter directly and is also passed on unchanged as
		// "position".
		intent.putExtra("case", ((CaseListAdapter) adapter).getCase(position));
		intent.putExtra("position", position);
		startActivity(intent);
	}

	/** Binds the (cleared) case adapter to the list again through a new animation wrapper. */
	final void reloadAdapter() {
		// A new wrapper is made on each call, bound to listView, and set as the list's adapter.
		SlideRotateAdapter rotateAdapter = new SlideRotateAdapter(adapter);
		rotateAdapter.setAbsListView(listView);
		listView.setAdapter(rotateAdapter);
	}

	@Override
	public void onRefresh() {
		// The refresh waits 2000 ms; the Handler is created on the thread that calls onRefresh.
		new Handler().postDelayed(new SearchRefreshRunnable(this), 2000);
	}
}
