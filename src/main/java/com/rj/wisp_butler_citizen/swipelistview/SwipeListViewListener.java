/*
 * Callbacks that SwipeListView relays from its swipe handler. None is made without a listener set,
 * and calls that carry a position are skipped for INVALID_POSITION.
 */
package com.rj.wisp_butler_citizen.swipelistview;

/**
 * SwipeListViewListener
 */
public interface SwipeListViewListener {

	public void onItemSwiped(int position);

    public void onSwipeProgress(int position, float progress);

	public void onSwipeComplete(int position, int swipeType, boolean toRight);

	public void onItemsDismissed(int[] positions);

	public void onCloseAll();

	public void onItemClicked(int position);

	public void onItemToggled(int position, boolean selected);

	public void onStartScroll();

	public int getSwipeType(int position);

	public void onItemSwipeOpen(int position, boolean toRight);

	public void onItemSelectionChanged(int position, boolean selected);

	public void onChoiceEnd();

	public void onListEnd();

	public void onPositionSelected(int position, boolean selected);

	public void onDataChanged();

}
