/*
 * Driving route overlay whose start and end markers follow the activity's customIcon flag: while
 * it is set, the two bundled icons are returned, otherwise null.
 */
package com.rj.wisp_butler_citizen.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.rj.wisp_butler_citizen.R;

/*********************************************************************
 * pre-set configs for driving:
 ********************************************************************/
class RouteDrivingOverlay extends DrivingRouteOverlay {
	final RouteActivity activity;

	public RouteDrivingOverlay(RouteActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}

	@Override
	public BitmapDescriptor getStartMarker() {
		// The flag is read on every call, so a change affects whichever marker requests come after
		// it.
		if (activity.customIcon) {
			return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
		}
		return null;
	}

	@Override
	public BitmapDescriptor getTerminalMarker() {
		if (activity.customIcon) {
			return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
		}
		return null;
	}
}
