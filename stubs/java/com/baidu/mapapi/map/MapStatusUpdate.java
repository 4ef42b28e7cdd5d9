// Stand-in for the Baidu map SDK's MapStatusUpdate: a change applied to the current map status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
	private static final float MIN_ZOOM = 3, MAX_ZOOM = 21;
	private final LatLng target;
	private final float zoom;
	private final float zoomBy;

	MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
	}

	MapStatus applyTo(MapStatus current) {
		float z = (Float.isNaN(zoom) ? current.zoom : zoom) + zoomBy;
		return new MapStatus(target != null ? target : current.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z)));
	}
}
