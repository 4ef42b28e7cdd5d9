// Stand-in for the Baidu map SDK's BaiduMap: keeps the map status, overlays, listener and location data.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	private MapStatus status = new MapStatus(new LatLng(0, 0), 12);
	private final UiSettings uiSettings = new UiSettings();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private OnMapClickListener clickListener;
	private boolean myLocationEnabled;
	private MyLocationData locationData;
	private InfoWindow infoWindow;

	BaiduMap() {
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	// The place dx, dy pixels from the centre (a 256-pixel world at zoom 0) reaches the listener as a point of interest.
	void tap(float dx, float dy) {
		double degrees = 360 / (256 * Math.pow(2, status.zoom));
		LatLng point = new LatLng(status.target.latitude - dy * degrees, status.target.longitude + dx * degrees);
		if (clickListener != null) {
			clickListener.onMapPoiClick(new MapPoi(String.format(Locale.US, "%.6f,%.6f", point.latitude, point.longitude), point));
		}
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public Overlay addOverlay(Overlay overlay) {
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
	}
}
