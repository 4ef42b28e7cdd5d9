/*
 * Lists cases of the type named by the "request" extra, loading them page by page through
 * RequestLauncher, with HandledCasesCallback receiving the results. onCreate binds the views, sets
 * the title from the type, then calls setupList, which attaches the animated adapter and fetches
 * page 0. A bottom-of-list listener handles later pages, and pull-to-refresh runs
 * HandledRefreshTask after a delay. When a detail screen returns resultChanged, the activity
 * removes that row or reloads the first page.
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

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.adapter.SlideRotateAdapter;
import com.rj.wisp_butler_citizen.adapter.Wait4CheckAdapter;
import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.swipelistview.SwipeListView;
import com.rj.wisp_butler_citizen.swipelistview.SwipeViewConfigurator;

public class HandledActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request and result codes exchanged with the detail screen; onActivityResult matches these
     * exact values.
     */
    public static int requestDetail = 1;
    public static int resultChanged = 2;
    SwipeRefreshLayout refreshLayout;
    SwipeListView listView;
    ProgressBar progressBar;
    Wait4CheckAdapter listAdapter;
    private TextView titleText;
    /**
     * Set to true in onActivityResult when the first page is fetched again.
     */
    boolean needsReload = false;
    int pageIndex = 0;
    private Button backButton;
    private String requestType = "";

    public HandledActivity() {
    }

    /**
     * Sends the logged-in phone, requestType and the current pageIndex, so callers set pageIndex
     * before calling.
     */
    final void loadData() {
        RequestLauncher.startFetch(this,new HandledCasesCallback(this),UserPrefs.getLoggedPhone(getBaseContext()),requestType,pageIndex);
    }
    
    private void setupList() {
        pageIndex = 0;
        listAdapter = new Wait4CheckAdapter(this, LayoutInflater.from(this));
        refreshLayout.setOnRefreshListener(this);
        SwipeViewConfigurator.getInstance().applyColorScheme(refreshLayout);
        SwipeViewConfigurator.getInstance().applySwipeSettings(listView, this);
        // The animation wrapper needs its list view set before it becomes the list's adapter.
        AnimationAdapter wrapperAdapter = new SlideRotateAdapter(listAdapter);
        wrapperAdapter.setAbsListView(listView);

        listView.setAdapter(wrapperAdapter);
        loadData();
        
        listView.setOnBottomListener(new HandledLoadMoreListener(this));
    }
    private void bindViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        listView = (SwipeListView) findViewById(R.id.listview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        backButton = (Button)findViewById(R.id.btn_back);
        titleText = (TextView)findViewById(R.id.title);
        backButton.setOnClickListener(new HandledBackListener(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestDetail && resultCode == resultChanged) {
            // A pos of 0 or more removes that row locally without a refetch; the default of -1
            // leads to a reload of page 0.
            int position = data.getIntExtra("pos", -1);
            if (position >= 0) {
                listAdapter.removeAt(position);
            } else {//重新加载第一页数据
                pageIndex = 0;
                needsReload = true;
                loadData();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_result);
        bindViews();
        // requestType must be set before setupList, because the first loadData sends it; any other
        // value leaves the title unchanged.
        requestType = getIntent().getStringExtra("request");
        if(requestType.equals("wait4handle")){
            titleText.setText(getString(R.string.wait4handle));
        }else if(requestType.equals("handled")){
            titleText.setText(getString(R.string.handle));
        }
        setupList();
    }

    @Override
    public void onRefresh() {
        // The Handler is created on the UI thread, so HandledRefreshTask runs there 2000ms later.
        new Handler().postDelayed(new HandledRefreshTask(this), 2000);
    }

}
