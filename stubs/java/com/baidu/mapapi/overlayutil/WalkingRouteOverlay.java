// Stand-in for the WalkingRouteOverlay of Baidu's map demo code (overlayutil): draws a walking route line.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends OverlayManager {
	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(WalkingRouteLine line) {
		routeLine = line;
	}
}
