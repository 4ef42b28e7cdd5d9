/*
 * List screen for cases waiting to be handled or already handled, chosen by the "request" extra.
 * It fetches pages through RequestLauncher.startFetch with the logged-in phone, the request type
 * and the current page, and HandleCaseCallback handles the replies. A bottom listener loads more
 * rows, and pull-to-refresh runs HandleRefreshTask after a delay. When a child screen returns
 * result code 2, the screen either removes one row or reloads from page 0.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.adapter.HandleListAdapter;
import com.rj.wisp_butler_citizen.adapter.SlideRotateAdapter;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.swipelistview.SwipeListView;
import com.rj.wisp_butler_citizen.swipelistview.SwipeViewConfigurator;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

public class Wait4HandleActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener{
	SwipeListView listView;
	SwipeRefreshLayout refreshLayout;
	ProgressBar progressBar;
	HandleListAdapter adapter;
	private TextView titleView;
	private String request = "";
	int page = 0;
	boolean reloadPending = false;
	private Button backButton;
	public static int requestCode = 1;
	public static int resultCode = 2;

	private void bindViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		listView = (SwipeListView) findViewById(R.id.listview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.title);

		backButton.setOnClickListener(new HandleCloseListener(this));
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_common_result);

		bindViews();
		request = getIntent().getStringExtra("request");
		// The launching intent must carry a "request" extra, since equals is called on it; other
		// values keep the layout's default title.
		if (request.equals("wait4handle")) {
			titleView.setText(getString(R.string.wait4handle));

		} else if (request.equals("handled")) {
			titleView.setText(getString(R.string.handle));
		}
		setupList();

	}

	private void setupList() {
		page = 0;
		// HandleListAdapter is wrapped in a SlideRotateAdapter attached to the list view, the same
		// arrangement SubmitActivity uses.
		adapter = new HandleListAdapter(this, LayoutInflater.from(this));
		refreshLayout.setOnRefreshListener(this);
		SwipeViewConfigurator.getInstance().applyColorScheme(refreshLayout);
		SwipeViewConfigurator.getInstance().applySwipeSettings(listView,this);
		SlideRotateAdapter rotateAdapter = new SlideRotateAdapter(adapter);
		rotateAdapter.setAbsListView(listView);

		listView.setAdapter(rotateAdapter);

		// The first page is requested before the bottom listener is attached.
		loadCases();

		listView.setOnBottomListener(new HandleLoadMoreListener(this));

	}
	
	/**
	 * The request is built from page at call time, so callers set page before calling.
	 */
	final void loadCases() {

		RequestLauncher.startFetch(this, new HandleCaseCallback(
				this), UserPrefs.getLoggedPhone(this.getBaseContext()),request,
				page);
	}

	

	@Override
	public void onRefresh() {
		// HandleRefreshTask runs 2000 ms later on this thread's looper.
		new Handler().postDelayed(new HandleRefreshTask(this), 2000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only requestCode 1 with resultCode 2 is handled; any other result, RESULT_OK included,
		// is ignored.
		if (requestCode == Wait4HandleActivity.requestCode
				&& resultCode == Wait4HandleActivity.resultCode) {
			// A returned pos of 0 or more removes that row; a missing pos (default -1) reloads the
			// whole list from page 0. data must not be null here.
			int callPosition = data.getIntExtra("pos", -1);
			if (callPosition >= 0) {
				adapter.removeAt(callPosition);
			} else {
				page=0;
				reloadPending = true;
				loadCases();
			}
		}
	}
}
