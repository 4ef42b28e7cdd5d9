// Stand-in for the overlay helper base of Baidu's map demo code (overlayutil): draws a route line with start and end markers.
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public abstract class OverlayManager {
	final BaiduMap baiduMap;
	RouteLine routeLine;
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	// null: the default start icon is drawn.
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	// null: the default end icon is drawn.
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	public final void addToMap() {
		removeFromMap();
		if (routeLine == null) {
			return;
		}
		LatLng start = routeLine.getStarting().getLocation();
		LatLng end = routeLine.getTerminal().getLocation();
		BitmapDescriptor startIcon = getStartMarker();
		BitmapDescriptor endIcon = getTerminalMarker();
		overlays.add(baiduMap.addOverlay(new Polyline(Arrays.asList(start, end))));
		overlays.add(baiduMap.addOverlay(new Marker(start, startIcon != null ? startIcon : BitmapDescriptorFactory.fromAsset("Icon_start.png"))));
		overlays.add(baiduMap.addOverlay(new Marker(end, endIcon != null ? endIcon : BitmapDescriptorFactory.fromAsset("Icon_end.png"))));
	}

	public final void removeFromMap() {
		for (Overlay overlay : overlays) {
			overlay.remove();
		}
		overlays.clear();
	}

	// Centres the map on the route and picks the largest zoom level that shows all of it.
	public void zoomToSpan() {
		if (routeLine == null) {
			return;
		}
		LatLng start = routeLine.getStarting().getLocation();
		LatLng end = routeLine.getTerminal().getLocation();
		double span = Math.max(Math.abs(start.latitude - end.latitude), Math.abs(start.longitude - end.longitude));
		float zoom = span == 0 ? 18 : (float) Math.floor(Math.log(1440 / span) / Math.log(2));
		LatLng centre = new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2);
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(centre).zoom(zoom).build()));
	}
}
