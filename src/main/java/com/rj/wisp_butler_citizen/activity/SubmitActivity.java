/*
 * List screen for the user's own cases, showing either drafts or submitted cases depending on the
 * "request" extra. It fetches pages through RequestLauncher.startQuery with the logged-in phone
 * and the current page, and SubmitListCallback handles the replies. Separate listeners handle
 * load-more, taps, long presses, delete confirmation and refresh. A tap opens a draft in the
 * report screen or a submitted case in the detail screen, waiting for a result. onActivityResult
 * then removes a row, reloads the list or updates praise data. Offline, the list can be refilled
 * from CaseManager's locally stored drafts.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.adapter.CaseListAdapter;
import com.rj.wisp_butler_citizen.adapter.SlideRotateAdapter;
import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.cases.CaseManager;
import com.rj.wisp_butler_citizen.swipelistview.SwipeListView;
import com.rj.wisp_butler_citizen.swipelistview.SwipeViewConfigurator;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

import java.util.ArrayList;

public class SubmitActivity extends Activity  implements SwipeRefreshLayout.OnRefreshListener{
	SwipeListView listView;
	SwipeRefreshLayout refreshLayout;
	ProgressBar progressBar;
	CaseListAdapter adapter;

	/**
	 * Chooses which list is requested; onCreate recognises "wait4submit" for drafts and "submited"
	 * for submitted cases.
	 */
	String request = "";
	int page = 0;
	boolean reloadPending = false;

	private Button backButton;
	private TextView titleView;
	private TextView hintView;
	/**
	 * Request and result codes shared with the screens opened by openCase; onActivityResult
	 * matches replies against them.
	 */
	public static int requestCode = 1;
	public static int resultCode = 2;

	private void bindViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		listView = (SwipeListView) findViewById(R.id.listview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.title);
		hintView = (TextView) findViewById(R.id.hint_info);

		backButton.setOnClickListener(new SubmitCloseListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_common_result);

		bindViews();
		request = getIntent().getStringExtra("request");
		// The launching intent must carry a "request" extra, since equals is called on it; any
		// other value keeps the layout's default title and hint visibility.
		if (request.equals("wait4submit")) {
			titleView.setText(getString(R.string.draft_box));
			hintView.setVisibility(View.VISIBLE);
		} else if (request.equals("submited")) {
			titleView.setText(getString(R.string.my_submit));
			hintView.setVisibility(View.GONE);
		}
		setupList();

	}

	/**
	 * The CaseListAdapter is wrapped in a SlideRotateAdapter bound to the list view, and the first
	 * load starts before the listeners are attached.
	 */
	private void setupList() {
		page = 0;
		adapter = new CaseListAdapter(this);
		refreshLayout.setOnRefreshListener(this);
		SwipeViewConfigurator.getInstance().applyColorScheme(refreshLayout);
		SwipeViewConfigurator.getInstance().applySwipeSettings(listView,this);

		SlideRotateAdapter rotateAdapter = new SlideRotateAdapter(adapter);
		rotateAdapter.setAbsListView(listView);

		listView.setAdapter(rotateAdapter);

		loadCases();

		listView.setOnBottomListener(new SubmitLoadMoreListener(this));
		listView.setOnItemClickListener(new SubmitItemClickListener(this));
		
		listView.setOnItemLongClickListener(new SubmitItemLongClickListener(this));

	}
	
	/**
	 * Requests the current page for the current request type; page is read at call time, so
	 * callers set it first.
	 */
	final void loadCases() {

		RequestLauncher.startQuery(this, new SubmitListCallback(this),
				UserPrefs.getLoggedPhone(this.getBaseContext()), request, page);
	}

	/**
	 * Both branches start the child for a result with the same requestCode so onActivityResult can
	 * match the reply; the row position travels as "pos" for drafts and "position" for submitted
	 * cases.
	 */
	final void openCase(int position) {
		Case _case = adapter.getCase(position);
		if (_case.isDraft()) {

			Intent it = new Intent(SubmitActivity.this,
					Case_ReportActivity.class);
			it.putExtra("isFromDraft", true);
			it.putExtra("case", _case);
			it.putExtra("pos", position);
			startActivityForResult(it, requestCode);

		} else {
			Intent intent = new Intent(SubmitActivity.this,
					HomePageDetailActivity.class);
			intent.putExtra("isFromMine", true);
			intent.putExtra("case", _case);
			intent.putExtra("resultType",4);
			intent.putExtra("position", position);
			startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Adds locally stored drafts, sorted by report time, only on page 0 of the draft list; any
	 * other page or the submitted list adds nothing.
	 */
	protected void loadDrafts() {
		if (page == 0 && request.equals("wait4submit")) {
			ArrayList<Case> cases = CaseManager
					.getInstance().loadCases(this.getBaseContext());
			// An empty local store leaves the adapter untouched.
			if (cases.size() > 0) {
				CaseManager.getInstance().sortByReportTime(cases);
				adapter.addCases(cases);
			}
		}
	}

	/**
	 * Only shows a warning dialog; the delete itself happens in SubmitDeleteListener, which
	 * receives the case and its row position.
	 */
	public void confirmDelete(int position, Case _case) {
		CommonUtils
				.showWarnDialog(
						this,
						ButlerApplication.getInstance().getString(
								R.string.string_delete_draft),
						false,
						new SubmitDeleteListener(this, _case,
								position));
	}

	@Override
	public void onRefresh() {
		// SubmitResetTask runs 2000 ms later on this thread's looper.
		new Handler().postDelayed(new SubmitResetTask(this), 2000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The static requestCode is compared here, so results from requests not started by
		// openCase are ignored.
		if (requestCode == this.requestCode) {
			if (resultCode == SubmitActivity.resultCode) {
				// data is read without a null check, so a child returning this result code must
				// include an Intent.
				int callPosition = data.getIntExtra("pos", -1);
				// pos of 0 or more removes just that row; without pos the whole list is rebuilt,
				// from the server when the network is up or from local drafts when it is not.
				if (callPosition >= 0) {
					adapter.removeCase(callPosition);
				} else {
					boolean networkEnabled = CommonUtils
							.isNetworkAvailable(this.getBaseContext());
					if (networkEnabled) {
						// page goes back to 0 and reloadPending is set before loadCases, because
						// loadCases builds the request from page.
						page = 0;
						reloadPending = true;
						loadCases();
					} else {
						if (adapter != null) {
							adapter.clear();
						}

						// Offline refill: loadDrafts adds drafts only when page is 0 and the
						// request is "wait4submit".
						loadDrafts();
					}
				}
			} else if (resultCode == RESULT_OK) {
				// RESULT_OK carries praise changes from the detail screen: the row (-1 when
				// missing), the new praised flag and the count string go to the adapter.
				int position = data.getIntExtra("callPosition", -1);
				boolean isPraised = data.getBooleanExtra("isPraise", false);
				String praiseNum = data.getStringExtra("praisenum");
				adapter.updatePraise(position, isPraised, praiseNum);
			}
		}
	}
}
