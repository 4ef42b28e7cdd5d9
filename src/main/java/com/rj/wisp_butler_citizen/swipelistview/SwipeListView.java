/*
 * Extends ListView with per-row swiping, an optional pull-down refresh header and a load-more
 * footer. onInterceptTouchEvent tracks whether a gesture has turned horizontal or vertical and
 * hands events to the SwipeTouchHandler built in initFromAttributes. That handler reports back
 * through the notify methods to the registered SwipeListViewListener. The list registers itself as
 * its own scroll listener and forwards each callback to the delegate that setOnScrollListener
 * stored. Header progress lives in headerState (1 normal, 2 pull, 3 release, 4 loading), driven by
 * onScroll and onTouchEvent, and the footer cycles through startFooterLoad and resetFooter.
 */
package com.rj.wisp_butler_citizen.swipelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;

import java.util.List;

@SuppressWarnings("all")
public class SwipeListView extends ListView implements AbsListView.OnScrollListener {

	// 滑动监听器
	private SwipeListViewListener swipeListener;
	/**
	 * Built once in initFromAttributes and shared with AdapterObserver, which resets its items on
	 * every data change. All the swipe setters and getters below delegate to it.
	 */
	SwipeTouchHandler touchHandler;
	// 下拉监听器
	private OnDropDownListener dropDownListener;
	// 原始滚动监听器
	private OnScrollListener scrollListener;

	// 上下文
	private final Context context;

	/**
	 * Reference point for detectSwipeDirection. It is set on ACTION_DOWN and moved only when a
	 * move passes touchSlop, so small moves add up against the same point.
	 */
	private float lastTouchX;
	private float lastTouchY;

	// id of swipeListFrontView resource
	int frontViewId = 0;
	// id of swipeListBackView resource
	int backViewId = 0;

	// 触摸阈值，小于此值不可滑动
	private int touchSlop;

	private boolean showFooterProgressBar = true;
	private boolean bottomStyle = true;
	private int scrollState;
	private boolean autoLoadOnBottom = false;

	// Off by default: the list builds no pull-down header
	private boolean dropDownStyle = false;
	/**
	 * Set when a fling reaches the top row while nothing is loading. It makes later fling
	 * callbacks keep skipping the header until the scroll goes idle or a new touch arrives.
	 */
	private boolean pendingScrollToTop = false;
	private int headerBasePaddingTop;
	/**
	 * Divisor applied to the pull distance when setting the header's top padding: with rate 1.5, a
	 * 150-pixel pull past the header adds 100 pixels of padding.
	 */
	private float headerPaddingTopRate = 1.5F;
	/**
	 * Extra distance beyond headerHeight that the header's bottom must reach before letting go
	 * starts a refresh; see onScroll.
	 */
	private int headerReleaseMinDistance;
	private float touchStartY;
	private int headerHeight;

	private RelativeLayout headerLayout;
	private TextView headerText;
	private TextView headerSecondText;
	private ImageView headerArrow;
	private ProgressBar headerProgressBar;
	private RotateAnimation pullAnimation;
	private RotateAnimation releaseAnimation;

	private String headerDefaultText;
	private String headerPullText;
	private String headerReleaseText;
	private String headerLoadingText;

	private RelativeLayout footerLayout;
	private ProgressBar footerProgressBar;
	private Button footerButton;
	/**
	 * Chooses between the no-more and default text in resetFooter, and gates auto-loading in
	 * onScroll.
	 */
	private boolean hasMore = true;
	/**
	 * True from startFooterLoad until resetFooter, which blocks a second load in between.
	 */
	private boolean footerLoading = false;
	private String footerDefaultText;
	private String footerLoadingText;
	private String footerNoMoreText;

	/**
	 * Values 1 to 4 are set only by the setHeader methods. It starts at 0, so the first
	 * setHeaderNormal call always runs its body.
	 */
	private int headerState;

	// swipe states
	private int swipeState = NO_SWIPE;
	private final static int NO_SWIPE = 0;
	private final static int SWIPE = 1;
	private final static int SWIPED = 2;

	/**
	 * Takes the back view id before the front view id. With no attributes, bottomStyle keeps its
	 * true default so the footer is built, and zero ids fall back to the named resources in
	 * initFromAttributes.
	 */
	public SwipeListView(Context context, int backView, int frontView) {
		super(context);
		this.context = context;
		frontViewId = frontView;
		backViewId = backView;
		initFromAttributes(null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initFromAttributes(attrs);
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initFromAttributes(attrs);
	}

	/**
	 * 设置滑动方向
	 * @param x
	 * @param y
	 */
	private void detectSwipeDirection(float x, float y) {
		// Distances are measured from the last reference point, not from the previous event.
		int xDiffer = (int) Math.abs(x - lastTouchX);
		int yDiffer = (int) Math.abs(y - lastTouchY);

		// 当移动距离大于触摸阈值时
		boolean xMoved = xDiffer > touchSlop;
		boolean yMoved = yDiffer > touchSlop;

		if (xMoved){
			swipeState = SWIPE;
			lastTouchX = x;
			lastTouchY = y;
		}

		// This check runs second, so if both axes pass touchSlop in one call SWIPED wins: with
		// slop 16, dx 20 and dy 30 give SWIPED.
		if (yMoved){
			swipeState = SWIPED;
			lastTouchX = x;
			lastTouchY = y;
		}
	}

	/**
	 *	初始化xml中的属性
	 */
	private void initFromAttributes(AttributeSet attrs) {
		// Defaults used when attrs is null or an attribute is absent. An animTime of 0 means the
		// handler keeps its own animation time.
		long animTime = 0;
		float offsetLeft = 0;
		float offsetRight = 0;
		int swipeModeAttr = 1;
		boolean swipeOpenOnLongPress = true;
		boolean swipeCloseAllItemsWhenMoveList = true;
		int swipeActionLeftAttr = 0;
		int swipeActionRightAttr = 0;
		int swipeDrawableChecked = 0;
		int swipeDrawableUnchecked = 0;

		if (attrs != null) {
			TypedArray styled = getContext().obtainStyledAttributes(attrs,
					R.styleable.SwipeListView);

			// When attrs are given, bottomStyle defaults to false, but without attrs the field
			// stays true.
			swipeModeAttr = styled.getInt(R.styleable.SwipeListView_swipeMode, 1);
			swipeActionLeftAttr = styled.getInt(R.styleable.SwipeListView_swipeActionLeft, 0);
			swipeActionRightAttr = styled.getInt(R.styleable.SwipeListView_swipeActionRight, 0);
			offsetLeft = styled.getDimension(R.styleable.SwipeListView_swipeOffsetLeft, 0);
			offsetRight = styled.getDimension(R.styleable.SwipeListView_swipeOffsetRight, 0);
			swipeOpenOnLongPress = styled.getBoolean(R.styleable.SwipeListView_swipeOpenOnLongPress, true);
			animTime = styled.getInteger(R.styleable.SwipeListView_swipeAnimationTime, 0);
			swipeCloseAllItemsWhenMoveList = styled.getBoolean(R.styleable.SwipeListView_swipeCloseAllItemsWhenMoveList, true);
			swipeDrawableChecked = styled.getResourceId(R.styleable.SwipeListView_swipeDrawableChecked, 0);
			swipeDrawableUnchecked = styled.getResourceId(R.styleable.SwipeListView_swipeDrawableUnchecked, 0);
			frontViewId = styled.getResourceId(R.styleable.SwipeListView_swipeFrontView, 0);
			backViewId = styled.getResourceId(R.styleable.SwipeListView_swipeBackView, 0);
			dropDownStyle = styled.getBoolean(R.styleable.SwipeListView_dropDownStyle, false);
			bottomStyle = styled.getBoolean(R.styleable.SwipeListView_bottomStyle, false);
			autoLoadOnBottom = styled.getBoolean(R.styleable.SwipeListView_autoLoadOnBottom, false);
			styled.recycle();
		}

		// Runs before the listeners are set and before the view ids are checked, using the
		// bottomStyle value just read.
		initFooter();
		// The list itself is the registered scroll listener. setOnScrollListener is overridden to
		// store a delegate instead, and onScroll and onScrollStateChanged forward to it.
		super.setOnScrollListener(this);

		// Falls back to ids named swipelist_frontview and swipelist_backview in the app package.
		// getIdentifier returns 0 for a missing name, which leads to the exception below.
		if (frontViewId == 0 || backViewId == 0) {
			frontViewId = getContext().getResources().getIdentifier(
					"swipelist_frontview", "id",
					getContext().getPackageName());
			backViewId = getContext().getResources().getIdentifier(
					"swipelist_backview", "id",
					getContext().getPackageName());

			if (frontViewId == 0 || backViewId == 0) {
				throw new RuntimeException(
						String.format(
								"You forgot the attributes swipeFrontView or swipeBackView. You can add this attributes or use '%s' and '%s' identifiers",
								"swipelist_frontview", "swipelist_backview"));
			}
		}

		// Paging touch slop, scaled for the screen, is how far a finger must move before
		// detectSwipeDirection counts it.
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));

		touchHandler = new SwipeTouchHandler(this, frontViewId, backViewId);

		if (animTime > 0) {
			touchHandler.setAnimationTime(animTime);
		}
		touchHandler.setRightOffset(offsetRight);
		touchHandler.setLeftOffset(offsetLeft);
		touchHandler.setSwipeActionLeft(swipeActionLeftAttr);
		touchHandler.setSwipeActionRight(swipeActionRightAttr);
		touchHandler.setSwipeMode(swipeModeAttr);
		touchHandler.setSwipeClosesAllItemsWhenListMoves(swipeCloseAllItemsWhenMoveList);
		touchHandler.setSwipeOpenOnLongPress(swipeOpenOnLongPress);
		touchHandler.setSwipeDrawableChecked(swipeDrawableChecked);
		touchHandler.setSwipeDrawableUnchecked(swipeDrawableUnchecked);
		// The handler receives every touch as a listener, and onInterceptTouchEvent also calls it
		// directly while deciding who owns the gesture.
		setOnTouchListener(touchHandler);
		// Goes through the overridden setter, so the handler's listener becomes scrollListener and
		// gets the forwarded callbacks. A later setOnScrollListener call replaces it.
		setOnScrollListener(touchHandler.makeScrollListener());
	}

	private void updateHeaderPadding(MotionEvent event) {
		int headerHistoricalSize = event.getHistorySize();
		// Hides the scroll bar while dragging; onTouchEvent turns it back on at ACTION_UP.
		if (isVerticalFadingEdgeEnabled())
			setVerticalScrollBarEnabled(false);

		// Applies only the batched historical samples, and only in pull (2) or release (3). Top
		// padding is (y - touchStartY - headerHeight) / headerPaddingTopRate, so y 300, start 100,
		// height 60 and rate 1.5 give 93 pixels.
		for (int i = 0; i < headerHistoricalSize; i++)
			if (headerState == 2 || headerState == 3)
				headerLayout
						.setPadding(
								headerLayout.getPaddingLeft(),
								(int) ((event.getHistoricalY(i) - touchStartY - headerHeight) / headerPaddingTopRate),
								headerLayout.getPaddingRight(),
								headerLayout.getPaddingBottom());
	}

	/**
	 * An existing footer is attached or detached to match bottomStyle. Otherwise the footer is
	 * inflated only when bottomStyle is true, so with it false footerButton and footerProgressBar
	 * stay null.
	 */
	private void initFooter() {
		if (footerLayout != null) {
			if (bottomStyle)
				addFooterView(footerLayout);
			else
				removeFooterView(footerLayout);
		} else if (bottomStyle) {
			footerDefaultText = this.context.getString(R.string.drop_down_list_footer_default_text);
			footerLoadingText = this.context.getString(R.string.drop_down_list_footer_loading_text);
			footerNoMoreText = this.context.getString(R.string.drop_down_list_footer_no_more_text);
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			footerLayout = (RelativeLayout) inflater.inflate(R.layout.drop_down_list_footer, this, false);
			footerButton = ((Button) footerLayout.findViewById(R.id.drop_down_list_footer_button));
			footerButton.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
			footerButton.setEnabled(true);
			footerProgressBar = ((ProgressBar) footerLayout.findViewById(R.id.drop_down_list_footer_progress_bar));
			addFooterView(footerLayout);
		}
	}

	private void prepareRefresh() {
		if (dropDownStyle) setHeaderLoading();
	}

	/**
	 * Disabling the button keeps a second click from starting another load until resetFooter
	 * enables it again.
	 */
	private void showFooterLoading() {
		if (bottomStyle) {
			if (showFooterProgressBar)
				footerProgressBar.setVisibility(View.VISIBLE);
			footerButton.setText(footerLoadingText);
			footerButton.setEnabled(false);
		}
	}

	/**
	 * 初始化mheader视图为正常状态,把head的高度重置为初始大小
	 */
	private void setHeaderNormal() {
		// The state guard makes repeat calls do nothing, so the arrow and padding are not reset
		// twice.
		if (headerState != 1) {
			resetHeaderPadding();
			headerArrow.clearAnimation();
			headerArrow.setVisibility(View.GONE);
			headerProgressBar.setVisibility(View.GONE);
			headerText.setText(headerDefaultText);
			headerState = 1;
		}
	}

	/**
	 * 初始化头部视图为下拉状态
	 */
	private void setHeaderPull() {
		if (headerState != 2) {
			headerArrow.setVisibility(View.VISIBLE);
			// The flip animation plays only when coming back from another state such as release;
			// entering pull from normal just shows the arrow.
			if (headerState != 1) {
				headerArrow.clearAnimation();
				headerArrow.startAnimation(pullAnimation);
			}
			headerProgressBar.setVisibility(View.GONE);
			headerText.setText(headerPullText);
			if (isVerticalFadingEdgeEnabled())
				setVerticalScrollBarEnabled(false);
			headerState = 2;
		}
	}

	/**
	 * 释放刷新状态
	 */
	private void setHeaderRelease() {
		if (headerState != 3) {
			headerArrow.setVisibility(View.VISIBLE);
			headerArrow.clearAnimation();
			headerArrow.startAnimation(releaseAnimation);
			headerProgressBar.setVisibility(View.GONE);
			headerText.setText(headerReleaseText);
			headerState = 3;
		}
	}

	/**
	 * 正在刷新状态
	 */
	private void setHeaderLoading() {
		if (headerState != 4) {
			resetHeaderPadding();
			headerArrow.setVisibility(View.GONE);
			headerArrow.clearAnimation();
			headerProgressBar.setVisibility(View.VISIBLE);
			headerText.setText(headerLoadingText);
			headerState = 4;
			// Scrolls to position 0 so the loading header is in view.
			setSelection(0);
		}
	}

	private void resetHeaderPadding() {
		headerLayout.setPadding(headerLayout.getPaddingLeft(),
				headerBasePaddingTop, headerLayout.getPaddingRight(),
				headerLayout.getPaddingBottom());
	}

	/**
	 * Notifies onCloseAll
	 */
	protected void notifyCloseAll() {

		// 关闭所有项
		if (this.swipeListener != null) {
			this.swipeListener.onCloseAll();
		}
	}

	/**
	 * Notifies onItemSwiped
	 *
	 * @param position
	 */
	protected void notifyItemSwiped(int position) {

		// Like the other position-based notifiers, this drops the call when no listener is set or
		// the position is INVALID_POSITION.
		if (this.swipeListener != null && position != ListView.INVALID_POSITION) {
			this.swipeListener.onItemSwiped(position);
		}
	}

	/**
	 * Notifies onSwipeProgress
	 *
	 * @param position
	 * @param swipeProgress
	 */
	protected void notifySwipeProgress(int position, float swipeProgress) {

		if (this.swipeListener != null && position != ListView.INVALID_POSITION) {
			this.swipeListener.onSwipeProgress(position, swipeProgress);
		}
	}

	/**
	 * Notifies onSwipeComplete
	 *
	 * @param position
	 * @param swipeType
	 * @param leftToRight
	 */
	protected void notifySwipeComplete(int position, int swipeType, boolean leftToRight) {

		if (this.swipeListener != null && position != ListView.INVALID_POSITION) {
			this.swipeListener.onSwipeComplete(position, swipeType, leftToRight);
		}
	}

	/**
	 * Notifies onItemSelectionChanged
	 *
	 * @param position
	 * @param value
	 */
	protected void notifyItemSelectionChanged(int position, boolean value) {
		if (this.swipeListener != null && position != ListView.INVALID_POSITION) {
			this.swipeListener.onItemSelectionChanged(position, value);
		}
	}

	/**
	 * Notifies onItemsDismissed
	 *
	 * @param reverseSortedPositions
	 */
	protected void notifyItemsDismissed(int[] reverseSortedPositions) {
		if (this.swipeListener != null) {
			this.swipeListener.onItemsDismissed(reverseSortedPositions);
		}
	}

	/**
	 * Notifies onStartScroll
	 */
	protected void notifyStartScroll() {
		if (this.swipeListener != null) {
			this.swipeListener.onStartScroll();
		}

	}

	/**
	 * Notifies onItemClicked
	 *
	 * @param position
	 */
	protected void notifyItemClicked(int position) {
		if (this.swipeListener != null && position != ListView.INVALID_POSITION) {
			this.swipeListener.onItemClicked(position);
		}
	}

	/**
	 *
	 * @param position
	 * @param toRight
	 */
	protected void notifyItemSwipeOpen(int position, boolean toRight) {
		if (this.swipeListener != null && position != ListView.INVALID_POSITION) {
			this.swipeListener.onItemSwipeOpen(position, toRight);
		}
	}

	/**
	 *
	 * @param position
	 * @return SwipeType, or -1 without a listener or a valid position
	 */
	protected int getSwipeType(int position) {
		if (this.swipeListener != null && position != ListView.INVALID_POSITION) {
			return this.swipeListener.getSwipeType(position);
		}
		return -1;
	}

	/**
	 * Notifies onChoiceEnd
	 */
	protected void notifyChoiceEnd() {
		if (this.swipeListener != null) {
			this.swipeListener.onChoiceEnd();
		}
	}

	/**
	 * Notifies onItemToggled
	 * @param position
	 */
	protected void notifyItemToggled(int position, boolean toRight) {
		if (this.swipeListener != null && position != ListView.INVALID_POSITION) {
			this.swipeListener.onItemToggled(position, toRight);
		}
	}

	/**
	 * Notifies onListEnd
	 */
	protected void notifyListEnd() {
		if (this.swipeListener != null) {
			this.swipeListener.onListEnd();
		}

	}

	protected void notifyPositionSelected(int position, boolean value) {
		if (this.swipeListener != null && position != ListView.INVALID_POSITION){
			this.swipeListener.onPositionSelected(position, value);
		}
	}

	/**
	 * Notifies onDataChanged
	 */
	protected void notifyDataChanged() {
		if (this.swipeListener != null) {
			this.swipeListener.onDataChanged();
		}
	}

	/**
	 * Resets swipeState
	 */
	public void resetSwipeState() {
		swipeState = NO_SWIPE;
	}

	/**
	 * 触发ListView的刷新操作
	 * 调用onRefresh方法
	 */
	public void triggerDropDownRefresh() {
		// Ignored while already loading. prepareRefresh moves the header to loading before
		// onRefresh, so a second trigger during the refresh does nothing.
		if (headerState != 4 && dropDownStyle && dropDownListener != null) {
			prepareRefresh();
			dropDownListener.onRefresh();
		}
	}

	/**
	 * Returns the number of selected items
	 * @return
	 */
	public int getCountSelected() {
		return touchHandler.getCountSelected();
	}

	public Button getFooterButton() {
		return footerButton;
	}

	public String getFooterDefaultText() {
		return footerDefaultText;
	}

	public RelativeLayout getFooterLayout() {
		return footerLayout;
	}

	public String getFooterLoadingText() {
		return footerLoadingText;
	}

	public String getFooterNoMoreText() {
		return footerNoMoreText;
	}

	public String getHeaderDefaultText() {
		return headerDefaultText;
	}

	public RelativeLayout getHeaderLayout() {
		return headerLayout;
	}

	public String getHeaderLoadingText() {
		return headerLoadingText;
	}

	public float getHeaderPaddingTopRate() {
		return headerPaddingTopRate;
	}

	public String getHeaderPullText() {
		return headerPullText;
	}

	public int getHeaderReleaseMinDistance() {
		return headerReleaseMinDistance;
	}

	public String getHeaderReleaseText() {
		return headerReleaseText;
	}

	/**
	 * Returns positions checked
	 * @return
	 */
	public List<Integer> getPositionsSelected() {
		return touchHandler.getPositionsSelected();
	}

	/**
	 * Get the action type to some item on left
	 *
	 * @return int
	 */
	public int getSwipeActionLeft() {
		return touchHandler.getSwipeActionLeft();
	}

	/**
	 * Get the action type to some item on right
	 *
	 * @return int
	 */
	public int getSwipeActionRight() {
		return touchHandler.getSwipeActionRight();
	}

	public void startFooterLoad() {
		// footerLoading blocks re-entry until resetFooter. performClick fires the listener given
		// to setOnBottomListener, so the load work runs there.
		if (bottomStyle && !footerLoading) {
			footerLoading = true;
			showFooterLoading();
			footerButton.performClick();
		}
	}

	/**
	 * Call this when a load finishes, after setting hasMore, since hasMore picks the no-more or
	 * default text shown here.
	 */
	public void resetFooter() {
		if (bottomStyle) {
			if (showFooterProgressBar)
				footerProgressBar.setVisibility(View.GONE);
			footerButton.setEnabled(true);
			if (!hasMore)
				footerButton.setText(footerNoMoreText);
			else
				footerButton.setText(footerDefaultText);
			footerLoading = false;
		}
	}

	public void skipHeader() {
		// Selecting position 1 scrolls past the first row, which is the header when one is
		// present. An empty adapter, or a list already scrolled down, is left alone.
		if (getAdapter() != null && getAdapter().getCount() > 0
				&& getFirstVisiblePosition() == 0)
			setSelection(1);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = MotionEventCompat.getActionMasked(ev);
		float x = ev.getX();
		float y = ev.getY();
		boolean allowed = this.isEnabled() && touchHandler.isSwipeEnabled();

		if (allowed) {
			// Once a horizontal swipe is detected the handler owns the gesture, and its return
			// value decides interception.
			if (this.swipeState == SWIPE){
				return touchHandler.onTouch(this, ev);
			}
			switch (action) {
				// The handler sees the down event so it can record its start, the state resets,
				// and returning false lets child views still receive the gesture.
				case MotionEvent.ACTION_DOWN:
					touchHandler.onTouch(this, ev);
					swipeState = NO_SWIPE;
					lastTouchX = x;
					lastTouchY = y;
					return false;
				case MotionEvent.ACTION_CANCEL:
					swipeState = NO_SWIPE;
					break;
				// Intercepts the up event only if the gesture had turned into a vertical scroll.
				case MotionEvent.ACTION_UP:
					touchHandler.onTouch(this, ev);
					return (swipeState == SWIPED);
				// Interception begins as soon as a vertical move passes touchSlop. A horizontal
				// pass returns false here but routes later events to the handler.
				case MotionEvent.ACTION_MOVE:
					detectSwipeDirection(x, y);
					return (swipeState == SWIPED);
				default:
					break;
			}
		}
		// Reached when swiping is disabled, on cancel and on other actions.
		return super.onInterceptTouchEvent(ev);
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {

		if (dropDownStyle) {
			if (scrollState == SCROLL_STATE_TOUCH_SCROLL && headerState != 4) {
				if (firstVisibleItem == 0) {
					headerArrow.setVisibility(View.VISIBLE);
					// While the finger drags and nothing loads, the header's bottom is compared
					// with headerHeight plus headerReleaseMinDistance. Height 60 and distance 40
					// give 100, so a bottom of 110 shows release and 90 shows pull.
					int i = headerHeight + headerReleaseMinDistance;
					if (headerLayout.getBottom() >= i)
						setHeaderRelease();
					else if (headerLayout.getBottom() < i)
						setHeaderPull();
				} else {
					setHeaderNormal();
				}
			} else if (scrollState == SCROLL_STATE_FLING
					&& firstVisibleItem == 0 && headerState != 4) {
				// A fling reaching the top row hides the header again, and pendingScrollToTop
				// keeps later fling callbacks doing the same.
				skipHeader();
				pendingScrollToTop = true;
			} else if (scrollState == SCROLL_STATE_FLING && pendingScrollToTop) {
				skipHeader();
			}
		}

		// Auto-load needs a real scroll (firstVisibleItem above 0) and the last item in view.
		// First 10, visible 5 and total 15 start a load, while a list that fits on screen never
		// does.
		if (bottomStyle && autoLoadOnBottom && this.hasMore
				&& firstVisibleItem > 0 && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount == totalItemCount) {
			startFooterLoad();
		}

		// Forwarded after this class's own handling, so the delegate sees the header and footer
		// already updated.
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (dropDownStyle) {
			// scrollState is recorded only in drop-down mode, the only branch of onScroll that
			// reads it.
			this.scrollState = scrollState;
			if (scrollState == SCROLL_STATE_IDLE) pendingScrollToTop = false;
		}

		if (this.scrollListener != null){
			this.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dropDownStyle) {
			// Any touch ends the fling-time header skipping.
			pendingScrollToTop = false;
			switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					updateHeaderPadding(event);
					break;
				case MotionEvent.ACTION_DOWN:
					touchStartY = event.getY();
					break;
				// On release at the top, a partial pull snaps back and hides the header, while a
				// pull past the release point starts a refresh.
				case MotionEvent.ACTION_UP:
					if (!isVerticalScrollBarEnabled())
						setVerticalScrollBarEnabled(true);

					if (getFirstVisiblePosition() == 0 && headerState != 4) {
						if (headerState == 2) {
							setHeaderNormal();
							skipHeader();
						} else if (headerState == 3) {
							triggerDropDownRefresh();

						}
					}
			}
		}
		// The base class always handles the event too, for scrolling and clicks.
		return super.onTouchEvent(event);
	}

	@Override @SuppressWarnings("all")
	public void setAdapter(ListAdapter adapter) {
		// super runs first because header skipping needs the new adapter in place.
		super.setAdapter(adapter);
		if (dropDownStyle) skipHeader();
		touchHandler.resetItems();
		// Each call registers a new AdapterObserver on the given adapter, which clears the
		// handler's items on every data change.
		adapter.registerDataSetObserver(new AdapterObserver(this));

	}

	/**
	 * Set animation time
	 * @param animationTime
	 */
	public void setAnimationTime(long animationTime) {
		touchHandler.setAnimationTime(animationTime);
	}

	public void setAutoLoadOnBottom(boolean autoLoadOnBottom) {
		this.autoLoadOnBottom = autoLoadOnBottom;
	}

	public void setDropDownStyle(boolean enabled) {
		// Changes only the flag; header views and headerState are not touched.
		if (dropDownStyle != enabled)
			dropDownStyle = enabled;
	}

	public void setFooterDefaultText(String footerDefaultString) {
		this.footerDefaultText = footerDefaultString;
		// An enabled button is idle, so its text is replaced. While loading, the loading text
		// stays until resetFooter.
		if (footerButton != null && footerButton.isEnabled())
			footerButton.setText(footerDefaultString);
	}

	public void setFooterLoadingText(String footerLoadingText) {
		this.footerLoadingText = footerLoadingText;
	}

	public void setFooterNoMoreText(String footerNoMoreText) {
		this.footerNoMoreText = footerNoMoreText;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public void setHeaderDefaultText(String headerDefaultString) {
		this.headerDefaultText = headerDefaultString;
		// Shown at once only in the normal state, since the other states display their own text.
		if (headerText != null && headerState == 1)
			headerText.setText(headerDefaultString);
	}

	public void setHeaderLoadingText(String headerLoadingText) {
		this.headerLoadingText = headerLoadingText;
	}

	public void setHeaderPaddingTopRate(float headerPaddingTopRate) {
		this.headerPaddingTopRate = headerPaddingTopRate;
	}

	public void setHeaderPullText(String headerPullString) {
		this.headerPullText = headerPullString;
	}

	public void setHeaderReleaseMinDistance(int headerReleaseMinDistance) {
		this.headerReleaseMinDistance = headerReleaseMinDistance;
	}

	public void setHeaderReleaseText(String headerReleaseString) {
		this.headerReleaseText = headerReleaseString;
	}

	public void setHeaderSecondText(CharSequence secondText) {
		// Acts only in drop-down mode; null hides the second line.
		if (dropDownStyle)
			if (secondText == null) {
				headerSecondText.setVisibility(View.GONE);
			} else {
				headerSecondText.setVisibility(View.VISIBLE);
				headerSecondText.setText(secondText);
			}
	}

	/**
	 * Set offsetLeft
	 * @param offsetLeft
	 */
	public void setOffsetLeft(float offsetLeft) {
		touchHandler.setLeftOffset(offsetLeft);
	}

	/**
	 * Set offsetRight
	 * @param offsetRight
	 */
	public void setOffsetRight(float offsetRight) {
		touchHandler.setRightOffset(offsetRight);
	}

	public void setOnBottomListener(OnClickListener l) {
		// footerButton exists only after the footer has been built with bottomStyle on.
		// startFooterLoad clicks this listener.
		footerButton.setOnClickListener(l);
	}

	public void setOnBottomStyle(boolean enabled) {
		// Toggling reruns initFooter, which builds, attaches or detaches the footer.
		if (bottomStyle != enabled) {
			bottomStyle = enabled;
			initFooter();
		}
	}


	public void setOnDropDownListener(OnDropDownListener listener) {
		this.dropDownListener = listener;

	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
	}

	public void setShowFooterProgressBar(boolean show) {
		this.showFooterProgressBar = show;
	}

	/**
	 * Sets the action type to some item on left
	 * @param action
	 */
	public void setSwipeActionLeft(int action) {
		touchHandler.setSwipeActionLeft(action);
	}

	/**
	 * Sets the action type to some item on right
	 * @param action
	 */
	public void setSwipeActionRight(int action) {
		touchHandler.setSwipeActionRight(action);
	}

    /**
     * Sets whether all items close when the list moves
     * @param move
     */
    public void setSwipeCloseAllItemsWhenMoveList(boolean move) {
        touchHandler.setSwipeClosesAllItemsWhenListMoves(move);
	}

	public void setSwipeListViewListener(SwipeListViewListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	/**
	 * Sets the swipe mode
	 * @param swipeMode
	 */
	public void setSwipeMode(int swipeMode) {
		touchHandler.setSwipeMode(swipeMode);
	}

	/**
	 * Sets if the user can open an item with long press on item
	 * @param swipeOpenOnLongPress
	 */
	public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
		touchHandler.setSwipeOpenOnLongPress(swipeOpenOnLongPress);
	}

}
