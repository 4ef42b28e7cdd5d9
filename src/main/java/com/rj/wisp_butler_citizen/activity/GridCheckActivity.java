/*
 * Lists the logged-in user's grid check cases in a swipe list. The "request" extra chooses the
 * kind of case, and its values "wait4check" and "checked" pick the title. Data is fetched page by
 * page through RequestLauncher with GridCheckCallback, starting at page 0, and reaching the list
 * bottom is handled by GridCheckBottomListener. A detail screen that answers with RESULT_CODE
 * either removes one row or makes the list reload from page 0.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.adapter.GridCheckAdapter;
import com.rj.wisp_butler_citizen.adapter.SlideRotateAdapter;
import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.swipelistview.SwipeListView;
import com.rj.wisp_butler_citizen.swipelistview.SwipeViewConfigurator;

/**
 * 网格核查案件列表页面
 */
public class GridCheckActivity extends Activity implements
		OnRefreshListener {
	private Button backButton;
	private TextView titleView;
	ProgressBar progressBar;
	SwipeRefreshLayout refreshLayout;
	SwipeListView listView;
	GridCheckAdapter adapter;
	/**
	 * Set to true when a detail result forces a reload from page 0.
	 */
	boolean needRefresh = false;
	/**
	 * Page index sent with each fetch; reset to 0 for a fresh list.
	 */
	int page = 0;
	public static int REQUEST_CODE = 1;
	public static int RESULT_CODE = 2;
	private String requestType = "";
	
	/**
	 * Sends the logged phone, requestType and the current page, so page must hold the wanted value
	 * before each call.
	 */
	final void loadData() {
		// 查询我的核查案件
		RequestLauncher.startFetch(this, new GridCheckCallback(this),
				UserPrefs.getLoggedPhone(getBaseContext()), requestType, page);
	}

	private void initList() {
		page = 0;
		adapter = new GridCheckAdapter(this, LayoutInflater.from(this));
		refreshLayout.setOnRefreshListener(this);
		SwipeViewConfigurator.getInstance().applyColorScheme(refreshLayout);
		SwipeViewConfigurator.getInstance().applySwipeSettings(listView, this);
		// The adapter is wrapped for row animation, and the wrapper is given the list view before
		// it becomes the list's adapter.
		AnimationAdapter wrapperAdapter = new SlideRotateAdapter(adapter);
		wrapperAdapter.setAbsListView(listView);

		listView.setAdapter(wrapperAdapter);
		loadData();
		listView.setOnBottomListener(new GridCheckBottomListener(this));
	}

	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		listView = (SwipeListView) findViewById(R.id.listview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.title);
		backButton.setOnClickListener(new GridCheckCloseListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
			// A returned pos of 0 or more removes that row in place without fetching; a missing or
			// negative pos reloads from page 0.
			int pos = data.getIntExtra("pos", -1);
			if (pos >= 0) {
				adapter.removeCase(pos);
			} else {
				page = 0;
				needRefresh = true;
				loadData();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_common_result);
		initViews();
		Intent intent = getIntent();
		requestType = intent.getStringExtra("request");
		if (requestType.equals("wait4check")) {
			titleView.setText(getString(R.string.wait4check));
		} else if (requestType.equals("checked")) {
			titleView.setText(getString(R.string.check));
		}
		initList();
	}

	@Override
	public void onRefresh() {
		// The refresh task runs 2000 ms later, on the thread that called onRefresh.
		new Handler().postDelayed(new GridCheckRefreshTask(this), 2000);
	}
}
