/*
 * Base for the home-page case lists: a SwipeRefreshLayout around a SwipeListView whose
 * CaseListAdapter is wrapped in a SlideRotateAdapter. onCreateView binds the views, then setupList
 * builds a fresh adapter, asks the subclass for the first page through loadData, and adds
 * bottom-loading and item-click listeners that hold this fragment. Pull-to-refresh posts a
 * HomeRefreshRunnable two seconds later. Tapping a case sends drafts to the report screen and
 * other cases to a detail screen started for a result.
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

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.activity.Case_ReportActivity;
import com.rj.wisp_butler_citizen.activity.HomePageDetailActivity;
import com.rj.wisp_butler_citizen.adapter.CaseListAdapter;
import com.rj.wisp_butler_citizen.adapter.SlideRotateAdapter;
import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.swipelistview.SwipeListView;
import com.rj.wisp_butler_citizen.swipelistview.SwipeViewConfigurator;

/**
 * 首页列表页面的基类,支持下拉刷新和底部加载
 */
public abstract class HomePageBaseFragment extends Fragment implements OnRefreshListener {

	/*数据适配器*/
	protected CaseListAdapter adapter;
	/*是否等待刷新：下一个回复替换列表*/
	protected boolean reloadPending = false;
	/*刷新布局，为HomePageBaseFragment增加刷新功能*/
	protected SwipeRefreshLayout refreshLayout;
	/*列表*/
	protected SwipeListView listView;
	
	/**
	 * Bound from the layout so subclasses can show or hide it around their loads.
	 */
	protected ProgressBar progressBar;
	/*页面*/
	protected int page = 0;
	
	
	/**
	 * Fetches the current page. The refresh path (HomeRefreshRunnable) resets page to 0 and sets
	 * reloadPending to true before calling this, so the reply replaces the rows.
	 */
	protected abstract void loadData();
	
	/**
	 * 打开条目:草稿进入上报页面,其他进入详情页面
	 * @param position 条目索引
	 */
	void openCase(int position) {
		// position indexes CaseListAdapter directly, not the wrapping SlideRotateAdapter.
		Case cas = adapter.getCase(position);

		if (cas.isDraft()) {
			Intent intent = new Intent(getActivity(), Case_ReportActivity.class);
            // The draft flag and the case go to Case_ReportActivity; no result is awaited.
            intent.putExtra("isFromDraft", true);
			intent.putExtra("case", cas);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(),HomePageDetailActivity.class);
			intent.putExtra("case", cas);
			intent.putExtra("position", position);
			intent.putExtra("resultType", getResultType());
			// Request code 3; position and the subclass's resultType go with the case so the
			// returned result can be matched to a row.
			startActivityForResult(intent, 3);
		}
	}	
	
	/**
	 * 查找页面中的控件
	 */
	private void bindViews(View contentView) {
		refreshLayout = (SwipeRefreshLayout) contentView
				.findViewById(R.id.swipe_container);
		listView = (SwipeListView) contentView.findViewById(R.id.listview);
		progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
	}

	private void setupList() {
		// Each new view starts at page 0 with a new adapter, even when the fragment instance and
		// its page field outlive an earlier view.
		page = 0;
		adapter = new CaseListAdapter(getActivity());
		
		refreshLayout.setOnRefreshListener(this);
		SwipeViewConfigurator.getInstance().applyColorScheme(refreshLayout);
		SwipeViewConfigurator.getInstance().applySwipeSettings(listView,
				getActivity());

		SlideRotateAdapter slideRotateAdapter = new SlideRotateAdapter(adapter);
		slideRotateAdapter.setAbsListView(listView);

		// The list gets the wrapper; rows are still read from adapter, so changes to adapter are
		// what appear.
		listView.setAdapter(slideRotateAdapter);

		// The first fetch is issued after the adapter is attached, so a reply has a list to fill;
		// listeners are added after it.
		loadData();
		/*底部加载项目*/
		listView.setOnBottomListener(new BottomLoadListener(this));
		listView.setOnItemClickListener(new HomeItemClickListener(this));
	}

	/**
	 * 返回子类的结果类型,打开详情页面时作为"resultType"传入.
	 * 
	 * @return
	 */
	public abstract int getResultType();

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.layout_homepage_tab,
				container, false);

		bindViews(contentView);
		setupList();

		return contentView;
	}

	/*刷新布局，为HomePageBaseFragment增加刷新功能*/
	@Override
	public void onRefresh() {
		/**
		 * 延迟两秒
		 */
		new Handler().postDelayed(new HomeRefreshRunnable(this), 2000);

	}

}
