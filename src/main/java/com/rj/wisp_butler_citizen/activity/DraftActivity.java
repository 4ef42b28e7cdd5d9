/*
 * Draft box listing cases loaded through CaseManager and sorted by report time. A pull-to-refresh
 * waits 2 seconds before running a DraftRefreshTask bound to this activity. Tapping a row opens
 * Case_ReportActivity on that draft with REQUEST_CODE_EDIT. When the editor returns
 * RESULT_DRAFT_CHANGED along with the row's "pos", that row is removed from the adapter.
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

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.adapter.CaseListAdapter;
import com.rj.wisp_butler_citizen.adapter.SlideRotateAdapter;
import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.cases.CaseManager;
import com.rj.wisp_butler_citizen.swipelistview.SwipeListView;
import com.rj.wisp_butler_citizen.swipelistview.SwipeViewConfigurator;

import java.util.ArrayList;

public class DraftActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private SwipeListView listView;
    private CaseListAdapter draftAdapter;
    private ProgressBar progressBar;
    private TextView titleView;
    private Button backButton;
    /**
     * onActivityResult matches this request code to recognise a return from the draft editor.
     */
    public static int REQUEST_CODE_EDIT = 1;

    /**
     * Result code from the editor meaning the draft at the returned "pos" should leave the list.
     */
    public static int RESULT_DRAFT_CHANGED = 2;
    /**
     * When true, the next loadDrafts clears the existing rows and re-enables loading more; the
     * flag is reset when it is used.
     */
    boolean needsReset = false;

    /**
     * Hides the spinner and stops the refresh indicator, then appends the sorted drafts. An empty
     * load turns off "has more" before the footer is reset.
     */
    final void loadDrafts(){
        if(needsReset){
            needsReset = false;
            draftAdapter.clear();
            listView.setHasMore(true);
        }
        progressBar.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        ArrayList<Case> drafts = CaseManager.getInstance().loadCases(this);
        CaseManager.getInstance().sortByReportTime(drafts);
        draftAdapter.addCases(drafts);
        if(drafts.size() == 0){
            listView.setHasMore(false);
        }
        listView.resetFooter();
    }

    /**
     * Sends the draft and its row position, so the editor can return "pos" naming the row to
     * remove.
     */
    final void openDraft(int pos){
        Case draft = draftAdapter.getCase(pos);
        Intent intent = null;
        if(draft.isDraft()){
            intent = new Intent(this, Case_ReportActivity.class);
            intent.putExtra("isFromDraft", true);
        }
        intent.putExtra("case", draft);
        intent.putExtra("pos", pos);
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    private void setupList(){
        draftAdapter = new CaseListAdapter(this);
        refreshLayout.setOnRefreshListener(this);
        SwipeViewConfigurator.getInstance().applyColorScheme(refreshLayout);
        SwipeViewConfigurator.getInstance().applySwipeSettings(listView, this);
        // The case adapter is wrapped in a SlideRotateAdapter, which is what the list view
        // displays.
        SlideRotateAdapter rotateAdapter = new SlideRotateAdapter(draftAdapter);
        rotateAdapter.setAbsListView(listView);

        listView.setAdapter(rotateAdapter);
        // Loads the first drafts right away, before any refresh.
        loadDrafts();
        listView.setOnItemClickListener(new DraftItemClickListener(this));
    }

    private void bindViews(){
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
        listView = (SwipeListView)findViewById(R.id.listview);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        backButton = (Button)findViewById(R.id.btn_back);
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(R.string.draft_box);
        backButton.setOnClickListener(new DraftCloseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_DRAFT_CHANGED){
            int pos = data.getIntExtra("pos", -1);
            // A missing "pos" reads as -1, so nothing is removed.
            if(pos >= 0){
                draftAdapter.removeCase(pos);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_result);
        bindViews();
        setupList();
    }

    @Override
    public void onRefresh() {
        // 模拟2秒刷新回调
        new Handler().postDelayed(new DraftRefreshTask(this), 2000L);
    }


}
