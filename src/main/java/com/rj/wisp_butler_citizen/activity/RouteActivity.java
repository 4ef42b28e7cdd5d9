/*
 * Centres a Baidu map at zoom 18 on the application's stored location and asks RoutePlanSearch for
 * a driving route to the end point from the intent. When a route result arrives, its first route
 * line is drawn by the overlay type that matches the result, and the map zooms to fit it. The map
 * view follows the activity's pause, resume and destroy, and the search object is destroyed with
 * the activity.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.Location;

/**
 * Route map from the current fix to a case's location, given as the Double extras "endGeolat" and
 * "endGeolng".
 */
public class RouteActivity extends Activity implements View.OnClickListener,
		OnGetRoutePlanResultListener {
	MapView mapView;
	BaiduMap baiduMap;
	Button zoomInButton;
	Button zoomOutButton;
	/**
	 * true: the route overlays mark the start and end with icon_st and icon_en.
	 */
	boolean customIcon = true;
	/**
	 * Created in onCreate and destroyed in onDestroy; results come back to this activity as the
	 * listener.
	 */
	private RoutePlanSearch routeSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route);
		((TextView) findViewById(R.id.title)).setText(R.string.route_title);
		findViewById(R.id.btn_back).setOnClickListener(this);
		zoomInButton = (Button) findViewById(R.id.route_zoom_in);
		zoomOutButton = (Button) findViewById(R.id.route_zoom_out);
		zoomInButton.setOnClickListener(new ZoomInClickListener(this));
		zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));

		mapView = (MapView) findViewById(R.id.route_map);
		baiduMap = mapView.getMap();
		Location location = ButlerApplication.getInstance().getLocation();
		LatLng start = new LatLng(location.getGeoLat(), location.getGeoLng());
		// A missing extra defaults to 0, so without both extras the end point is (0, 0).
		LatLng end = new LatLng(getIntent().getDoubleExtra("endGeolat", 0),
				getIntent().getDoubleExtra("endGeolng", 0));
		// This view is shown until a route result arrives and zoomToSpan replaces it.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
				.target(start).zoom(18).build()));

		// The reply comes back to one of the onGet...RouteResult methods below.
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
		routeSearch.drivingSearch(new DrivingRoutePlanOption().from(PlanNode.withLocation(start))
				.to(PlanNode.withLocation(end)));
	}

	private void showRoute(OverlayManager overlay) {
		// The overlay is added before zoomToSpan so the span covers what was drawn.
		overlay.addToMap();
		overlay.zoomToSpan();
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		RouteDrivingOverlay overlay = new RouteDrivingOverlay(this, baiduMap);
		// Only the first of the returned route lines is shown.
		overlay.setData(result.getRouteLines().get(0));
		showRoute(overlay);
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		// onCreate starts only a driving search, so this and the walking handler run only if
		// another search type is issued on routeSearch.
		RouteTransitOverlay overlay = new RouteTransitOverlay(this, baiduMap);
		overlay.setData(result.getRouteLines().get(0));
		showRoute(overlay);
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		RouteWalkingOverlay overlay = new RouteWalkingOverlay(this, baiduMap);
		overlay.setData(result.getRouteLines().get(0));
		showRoute(overlay);
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's back button is registered here.
		finish();
	}

	@Override
	protected void onPause() {
		// MapView gets each lifecycle call before the activity's own super call.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The search is released before the map view it draws on.
		routeSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
}
