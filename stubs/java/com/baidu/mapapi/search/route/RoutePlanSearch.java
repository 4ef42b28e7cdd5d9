// Stand-in for the Baidu search SDK's RoutePlanSearch: answers on the main thread with the straight segment from start to end.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;

/**
 * Each search result is built at once as the straight segment between the two plan nodes, with no
 * real route planning, then posted to the main thread; once destroy() clears the listener, pending
 * results are dropped.
 */
public class RoutePlanSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult(new DrivingRouteLine(node(option.from), node(option.to)));
		return answer(new Runnable() {
			@Override
			public void run() {
				listener.onGetDrivingRouteResult(result);
			}
		});
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = new TransitRouteResult(new TransitRouteLine(node(option.from), node(option.to)));
		return answer(new Runnable() {
			@Override
			public void run() {
				listener.onGetTransitRouteResult(result);
			}
		});
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult(new WalkingRouteLine(node(option.from), node(option.to)));
		return answer(new Runnable() {
			@Override
			public void run() {
				listener.onGetWalkingRouteResult(result);
			}
		});
	}

	public void destroy() {
		listener = null;
	}

	private static RouteNode node(PlanNode plan) {
		return new RouteNode(plan.location);
	}

	private boolean answer(final Runnable delivery) {
		return handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					delivery.run();
				}
			}
		});
	}
}
