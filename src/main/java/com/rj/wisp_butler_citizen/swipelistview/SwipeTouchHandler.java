/*
 * Drags a list row's front view sideways under the finger, settles it open or closed on release,
 * and reports progress, opening, closing, scroll start and list end to the owning SwipeListView.
 * One gesture's state (downPosition, frontView, down coordinates, swiping) is set on ACTION_DOWN,
 * read on each move and cleared on up or cancel, so events must arrive in that order. Only one row
 * is tracked as open, in openedFrontView: opening a different row closes it, and a touch scroll
 * can too. resetItems rebuilds the per-row selection list from the adapter count and drops the
 * open row.
 */
package com.rj.wisp_butler_citizen.swipelistview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row swipe handler of SwipeListView: drags a row's front view sideways to reveal the back view.
 * Swipe mode 0 (none) turns it off; then every touch is left to the list.
 */
class SwipeTouchHandler implements View.OnTouchListener {
	static final int SWIPE_MODE_NONE = 0;
	static final int SWIPE_MODE_RIGHT = 2;
	static final int SWIPE_MODE_LEFT = 3;

	private final SwipeListView listView;
	private final int frontViewId;
	private final int backViewId;
	/**
	 * Distance in pixels, scaled for the display, a finger must move before the gesture counts as
	 * a drag.
	 */
	private final int touchSlop;

	private long animationTime = 200;
	/**
	 * How much of the front view stays in place when open: a row opened right ends at width -
	 * rightOffset, one opened left at leftOffset - width.
	 */
	private float leftOffset;
	private float rightOffset;
	private int swipeActionLeft;
	private int swipeActionRight;
	/**
	 * The default 1 matches none of the constants, so swiping is enabled and the drag is clamped
	 * in neither direction.
	 */
	private int swipeMode = 1;
	private boolean closeAllItemsWhenListMoves = true;
	private boolean openOnLongPress = true;
	private int drawableChecked;
	private int drawableUnchecked;

	/** One entry per adapter row: whether the row is selected. */
	private final List<Boolean> checked = new ArrayList<Boolean>();

	private View frontView;
	private View openedFrontView;
	private int downPosition = ListView.INVALID_POSITION;
	private float downX;
	private float downY;
	/**
	 * Translation at touch-down, so dragging an already open row continues from where it sits.
	 */
	private float startTranslation;
	private boolean swiping;
	/**
	 * Whether the previous scroll event showed the last row; lets the list end be reported once
	 * per arrival.
	 */
	private boolean atListEnd;

	SwipeTouchHandler(SwipeListView listView, int frontViewId, int backViewId) {
		this.listView = listView;
		this.frontViewId = frontViewId;
		this.backViewId = backViewId;
		touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!isSwipeEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				downPosition = listView.pointToPosition((int) event.getX(), (int) event.getY());
				// getChildAt takes an index among visible children, so the adapter position is
				// shifted by the first visible one; an invalid position leaves frontView null and
				// the rest of the gesture is ignored.
				View row = listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
				frontView = downPosition == ListView.INVALID_POSITION || row == null ? null : row.findViewById(frontViewId);
				downX = event.getRawX();
				downY = event.getRawY();
				startTranslation = frontView == null ? 0 : frontView.getTranslationX();
				swiping = false;
				// False lets the list still handle the down, so it can scroll or click.
				return false;
			}
			case MotionEvent.ACTION_MOVE: {
				if (frontView == null) {
					return false;
				}
				float deltaX = event.getRawX() - downX;
				if (!swiping) {
					// A vertical move first leaves the gesture to the list's scrolling.
					if (Math.abs(event.getRawY() - downY) > touchSlop) {
						// Clearing frontView makes every later move and the up of this gesture
						// return false.
						frontView = null;
						return false;
					}
					if (Math.abs(deltaX) <= touchSlop) {
						return false;
					}
					swiping = true;
				}
				// Example: start 0, finger moved -30 px in right mode gives x = max(0, -30) = 0,
				// so the row cannot go left.
				float x = startTranslation + deltaX;
				if (swipeMode == SWIPE_MODE_RIGHT) {
					x = Math.max(0, x);
				} else if (swipeMode == SWIPE_MODE_LEFT) {
					x = Math.min(0, x);
				}
				frontView.setTranslationX(x);
				listView.notifySwipeProgress(downPosition, x);
				// Consuming the move keeps the list from scrolling during a swipe.
				return true;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				// Runs on every up or cancel, even when no swipe happened.
				listView.resetSwipeState();
				if (frontView == null || !swiping) {
					frontView = null;
					return false;
				}
				float x = frontView.getTranslationX();
				int width = frontView.getWidth();
				// Past a quarter of the row it opens; otherwise it slides back.
				boolean open = event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(x) > width / 4;
				if (openedFrontView != null && openedFrontView != frontView) {
					closeOpenedItems();
				}
				// Example: width 400, rightOffset 80, x = 120 animates to 320.
				frontView.animate().translationX(open ? (x > 0 ? width - rightOffset : leftOffset - width) : 0)
						.setDuration(animationTime);
				openedFrontView = open ? frontView : null;
				if (open) {
					listView.notifyItemSwipeOpen(downPosition, x > 0);
				}
				frontView = null;
				swiping = false;
				return true;
			}
			default:
				return false;
		}
	}

	private void closeOpenedItems() {
		if (openedFrontView != null) {
			openedFrontView.animate().translationX(0).setDuration(animationTime);
			openedFrontView = null;
			listView.notifyCloseAll();
		}
	}

	/**
	 * The list's outside scroll listener: it tells the list's listener when scrolling starts and when
	 * the last row comes into view.
	 */
	AbsListView.OnScrollListener makeScrollListener() {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					if (closeAllItemsWhenListMoves) {
						closeOpenedItems();
					}
					listView.notifyStartScroll();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: first 10, visible 5, total 15 gives 15 == 15, so atEnd; an empty list
				// never counts as at the end.
				boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount;
				// Fires only when atEnd goes from false to true, not on every scroll while the end
				// is shown.
				if (atEnd && !atListEnd) {
					listView.notifyListEnd();
				}
				atListEnd = atEnd;
			}
		};
	}

	/**
	 * Called on a new adapter and on every data change: no row stays open or selected.
	 */
	void resetItems() {
		if (openedFrontView != null) {
			// Jumps back with no animation.
			openedFrontView.setTranslationX(0);
			openedFrontView = null;
		}
		checked.clear();
		// A null adapter leaves the selection list empty.
		int count = listView.getAdapter() == null ? 0 : listView.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			checked.add(false);
		}
	}

	int getCountSelected() {
		// Builds the whole position list just to count it.
		return getPositionsSelected().size();
	}

	List<Integer> getPositionsSelected() {
		List<Integer> positions = new ArrayList<Integer>();
		// Positions come out in ascending order.
		for (int i = 0; i < checked.size(); i++) {
			if (checked.get(i)) {
				positions.add(i);
			}
		}
		return positions;
	}

	boolean isSwipeEnabled() {
		return swipeMode != SWIPE_MODE_NONE;
	}

	void setAnimationTime(long animationTime) {
		this.animationTime = animationTime;
	}

	void setLeftOffset(float leftOffset) {
		this.leftOffset = leftOffset;
	}

	void setRightOffset(float rightOffset) {
		this.rightOffset = rightOffset;
	}

	int getSwipeActionLeft() {
		return swipeActionLeft;
	}

	void setSwipeActionLeft(int swipeActionLeft) {
		this.swipeActionLeft = swipeActionLeft;
	}

	int getSwipeActionRight() {
		return swipeActionRight;
	}

	void setSwipeActionRight(int swipeActionRight) {
		this.swipeActionRight = swipeActionRight;
	}

	void setSwipeMode(int swipeMode) {
		this.swipeMode = swipeMode;
	}

	void setSwipeClosesAllItemsWhenListMoves(boolean closeAllItemsWhenListMoves) {
		this.closeAllItemsWhenListMoves = closeAllItemsWhenListMoves;
	}

	void setSwipeOpenOnLongPress(boolean openOnLongPress) {
		this.openOnLongPress = openOnLongPress;
	}

	void setSwipeDrawableChecked(int drawableChecked) {
		this.drawableChecked = drawableChecked;
	}

	void setSwipeDrawableUnchecked(int drawableUnchecked) {
		this.drawableUnchecked = drawableUnchecked;
	}
}
