/*
 * Keeps a SwipeListView in step with its adapter: each data change notifies the list's listener
 * and clears the swipe handler's item state.
 */
package com.rj.wisp_butler_citizen.swipelistview;

import android.database.DataSetObserver;

/**
 * Adapter DataSetObserver Class
 */
@SuppressWarnings("all")
class AdapterObserver extends DataSetObserver {

	final SwipeListView listView;

	AdapterObserver(SwipeListView listView) {
        this.listView = listView;
	}

	public void onChanged() {
		super.onChanged();
		listView.notifyDataChanged();
		listView.touchHandler.resetItems();

	}

}
