/*
 * Shows the warning messages saved locally for the logged-in user, as a refreshable list that
 * never loads more pages. onCreateView binds the views, and setupList wraps a MsgWarnAdapter in a
 * SlideRotateAdapter, loads the stored messages through WarnMessage and registers this fragment
 * for item clicks. Pull-to-refresh reloads after two seconds, a tap opens the message in
 * MessageDetailActivity, and refreshAdapter lets MessageFragment empty the list when messages are
 * cleared.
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
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.activity.MessageDetailActivity;
import com.rj.wisp_butler_citizen.adapter.MsgWarnAdapter;
import com.rj.wisp_butler_citizen.adapter.SlideRotateAdapter;
import com.rj.wisp_butler_citizen.bean.NewsInfo;
import com.rj.wisp_butler_citizen.database.WarnMessage;
import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.swipelistview.SwipeListView;
import com.rj.wisp_butler_citizen.swipelistview.SwipeViewConfigurator;

import java.util.List;

public class MessageFragmentWarn extends Fragment implements
		OnRefreshListener,AdapterView.OnItemClickListener {

	
	protected SwipeRefreshLayout refreshLayout;
	protected SwipeListView listView;
	protected ProgressBar progressBar;
	
	protected MsgWarnAdapter adapter;

	
	private void setupList(LayoutInflater inflater) {
		// Built from the inflater passed to onCreateView.
		adapter = new MsgWarnAdapter(getActivity(), inflater);

		refreshLayout.setOnRefreshListener(this);
		SwipeViewConfigurator.getInstance().applyColorScheme(refreshLayout);
		SwipeViewConfigurator.getInstance().applySwipeSettings(listView,
				getActivity());
		SlideRotateAdapter slideRotateAdapter = new SlideRotateAdapter(adapter);
		slideRotateAdapter.setAbsListView(listView);


		// The list gets the wrapper; rows come from adapter, which getMessage in onItemClick reads
		// by position.
		listView.setAdapter(slideRotateAdapter);
		loadData();
		listView.setOnItemClickListener(this);
	}

	/**
	 * 查询控件
	 */
	private void bindViews(View contentView) {
		refreshLayout = (SwipeRefreshLayout) contentView
				.findViewById(R.id.swipe_container);
		listView = (SwipeListView) contentView.findViewById(R.id.listview);
		
		// Set as soon as the list is found, before any load, so the list is marked as having no
		// further pages from the start.
		listView.setHasMore(false);
		progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
	}

	/**
	 * 加载数据到AdapterView中
	 */
	protected void loadData() {
		// The logged-in phone, as the clear action uses; empty when logged out.
		WarnMessage.loadByPhone(UserPrefs.getLoggedPhone(getActivity()));
		List<WarnMessage> messages = WarnMessage.getAll();
		
		// A null or empty result leaves the adapter's current rows as they were; emptying is done
		// through refreshAdapter.
		if (messages != null && messages.size() > 0) {
			adapter.setMessages(messages);
		}
		// Both the first load and a refresh end here, so the progress bar is hidden and the
		// refresh spinner stopped either way.
		progressBar.setVisibility(View.GONE);
		refreshLayout.setRefreshing(false);
		listView.resetFooter();
		// Set again after resetFooter on every load, so the list stays marked as having no further
		// pages.
		listView.setHasMore(false);
	}
	
	public void refreshAdapter(){
		// The null check covers a call from MessageFragment before this page has built its view
		// and adapter.
		if(adapter!=null){
			adapter.clear();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.layout_homepage_tab,
				container, false);

		bindViews(contentView);
		setupList(inflater);

		return contentView;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		WarnMessage message=adapter.getMessage(position);
		// The stored title, publish time and content are copied into a NewsInfo and passed to
		// MessageDetailActivity under the extra "NewsInfo".
		NewsInfo msg=new NewsInfo(); 
		msg.setNewsTitle(message.getTitle());
		msg.setNewsTime(message.getPublishTime());
		msg.setContent(message.getContent());
		Intent intent=new Intent(getActivity(), MessageDetailActivity.class);
		intent.putExtra("NewsInfo", msg);
		getActivity().startActivity(intent);
		
	}
	
	@Override
	public void onRefresh() {
		// Read now and held final for the delayed runnable, which invalidates this view after
		// reloading.
		final View contentView = getView();
		Runnable postAction = new Runnable() {

			@Override
			public void run() {
				// Stops the spinner, then loadData reads the stored messages again.
				refreshLayout.setRefreshing(false);
				loadData();
				contentView.invalidate();
			}
		};
		// 延迟执行
		new Handler().postDelayed(postAction, 2000);
	}

}
