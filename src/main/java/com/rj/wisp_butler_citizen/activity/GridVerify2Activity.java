/*
 * Shows a pull-to-refresh, animated list of verification cases of one request type, taken from the
 * launching intent's "request" extra. Pages are fetched through RequestLauncher using the
 * logged-in phone number and the current page index. Helper objects for list bottom, item click,
 * back and delayed refresh are each built with this activity. loadCases and openDetail are
 * package-private, so classes in the same package can call them. Opening a row starts the detail
 * screen for a result, and a changed result either drops that row or reloads from page 0.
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
import com.rj.wisp_butler_citizen.adapter.GridVerifyAdapter;
import com.rj.wisp_butler_citizen.adapter.SlideRotateAdapter;
import com.rj.wisp_butler_citizen.bean.VerifyCase;
import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.swipelistview.SwipeListView;
import com.rj.wisp_butler_citizen.swipelistview.SwipeViewConfigurator;

public class GridVerify2Activity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code that onActivityResult matches for detail results. RESULT_CHANGED is 2, which
     * differs from the platform's RESULT_OK (-1) and RESULT_CANCELED (0), so neither of those
     * triggers a change.
     */
    public static int REQUEST_DETAIL = 1;
    public static int RESULT_CHANGED = 2;

    SwipeRefreshLayout swipeRefresh;
    SwipeListView listView;
    ProgressBar progressBar;
    GridVerifyAdapter adapter;

    private TextView titleView;
    private Button backButton;
    boolean needsReload = false;

    int pageIndex = 0;
    private String requestType = "";
    

    final void loadCases() {
        // requestType and pageIndex are read at call time, so they must be set before calling.
        // onCreate sets requestType before initList triggers the first fetch.
        RequestLauncher.startFetch(this, new GridVerifyCallback(this),
                UserPrefs.getLoggedPhone(getBaseContext()), requestType, pageIndex);
    }

    final void openDetail(int position) {
        VerifyCase vc = adapter.getVerifyCase(position);
        Intent intent = new Intent(this, GridVerifyDetailActivity.class);
        // The case goes in as a Serializable extra under "case" and its row index under "pos", the
        // two keys the detail screen reads.
        intent.putExtra("case", vc);
        intent.putExtra("pos", position);
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    private void initList() {
        // A freshly built list always starts from page 0.
        pageIndex = 0;
        adapter = new GridVerifyAdapter(this, LayoutInflater.from(this));
        swipeRefresh.setOnRefreshListener(this);

        SwipeViewConfigurator.getInstance().applyColorScheme(swipeRefresh);
        SwipeViewConfigurator.getInstance().applySwipeSettings(listView, this);
        // The animation wrapper is given its list view before it is installed as the list's
        // adapter.
        AnimationAdapter asa = new SlideRotateAdapter(adapter);
        asa.setAbsListView(listView);

        listView.setAdapter(asa);
        // The first page is requested before the bottom and item-click listeners are attached.
        loadCases();

        listView.setOnBottomListener(new GridVerifyBottomListener(this));
        listView.setOnItemClickListener(new GridVerifyItemClickListener(this));
    }

    private void initViews() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        listView = (SwipeListView) findViewById(R.id.listview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        backButton = (Button) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.title);
        backButton.setOnClickListener(new GridVerifyCloseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_DETAIL && resultCode == RESULT_CHANGED ) {
            // A missing "pos" extra yields -1, which takes the full-reload branch. A valid index
            // removes just that row without fetching again.
            int pos = data.getIntExtra("pos", -1);
            if( pos >= 0 ) {
                adapter.removeCase(pos);
            }
            else {
                pageIndex = 0;
                needsReload = true;
                loadCases();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_result);

        initViews();
        
        requestType = getIntent().getStringExtra("request");
        
        // Only "wait4verify" and "verified" set a title; any other value keeps the layout's title.
        if(requestType.equals("wait4verify")){
        	titleView.setText(getString(R.string.wait4verify));
        } else if (requestType.equals("verified")) {
        	titleView.setText(getString(R.string.verified));
		}

        initList();
    }

    @Override
    public void onRefresh() {
        // The Handler is tied to the thread running onRefresh, so the refresh task runs on that
        // thread 2 000 ms later.
        new Handler().postDelayed(new GridVerifyRefreshTask(this), 2000);
    }

}
