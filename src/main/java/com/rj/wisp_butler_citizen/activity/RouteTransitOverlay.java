/*
 * Transit route overlay that returns the bundled start and end icons while the activity's
 * customIcon flag is set, and null markers when it is clear.
 */
package com.rj.wisp_butler_citizen.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.rj.wisp_butler_citizen.R;

class RouteTransitOverlay extends TransitRouteOverlay {
	final RouteActivity activity;

	public RouteTransitOverlay(RouteActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}

	@Override
	public BitmapDescriptor getStartMarker() {
		// A new descriptor is built from the resource on every call.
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
