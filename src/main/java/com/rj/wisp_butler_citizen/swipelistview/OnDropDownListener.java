/*
 * Callback that SwipeListView calls when a pull-down refresh starts.
 */
package com.rj.wisp_butler_citizen.swipelistview;

public interface OnDropDownListener {

	public void onRefresh();
}
