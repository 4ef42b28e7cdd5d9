/*
 * Lets the user pick a place on a map and returns its name with coordinates. initMap centres the
 * map on the location held by ButlerApplication at zoom 18 and starts a location client whose
 * fixes go to locationListener. It also prepares a GeoCoder whose reverse results arrive in
 * onGetReverseGeoCodeResult and replace the text in keyWordInput. Save returns the text, latitude
 * and longitude with result code 1, while cancel or an empty text returns RESULT_CANCELED, and
 * both finish the activity. The map, client and geocoder are released in onDestroy.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.Location;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

public class LocationActivity extends BaseActivity implements View.OnClickListener,
		OnGetGeoCoderResultListener {
	MapView mapView;
	BaiduMap baiduMap;
	LocationClient locationClient;
	public LocationReceiveListener locationListener = new LocationReceiveListener(
			this);
	/**
	 * Set back to true by requestLocation before each manual request.
	 */
	boolean isFirstLocate = true;

	private MyLocationConfiguration.LocationMode locationMode;

	GeoCoder geoCoder = null;
	String currentLocation = "";
	/**
	 * This class only reads latitude and longitude; they stay 0.0 unless assigned from outside it.
	 */
	double latitude = 0.0;
	double longitude = 0.0;
	private PoiSearch poiSearch = null;
	AutoCompleteTextView keyWordInput;
	TextView addressText = null;

	private void initMap() {
		mapView = (MapView) findViewById(R.id.map);
		baiduMap = mapView.getMap();
		Location location = ButlerApplication.getInstance().getLocation();
		LatLng latlng = new LatLng(location.getGeoLat(), location.getGeoLng());
		MapStatus mapStatus = new MapStatus.Builder().target(latlng).zoom(18)
				.build();
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
		// Rotation, overlook and compass are turned off, so the map stays flat and north-up.
		UiSettings uiSettings = baiduMap.getUiSettings();
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);
		uiSettings.setCompassEnabled(false);
		baiduMap.setOnMapClickListener(new LocationMapClickListener(this));
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();

		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A scan span of -1, below 1000 ms, asks for a single fix instead of periodic updates;
		// requestLocation asks for more.
		option.setScanSpan(-1);

		locationClient.setLocOption(option);
		locationClient.start();

		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	/**
	 * Returns without asking if the client is missing or stopped, for example before initMap or
	 * after onDestroy has stopped it.
	 */
	public void requestLocation() {
		if (locationClient == null || !locationClient.isStarted()) {
			Log.d("log", "locClient is null or not started");
			return;
		}
		isFirstLocate = true;
		locationClient.requestLocation();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCancle:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.btnSave:
			// The saved text is whatever is in the field, whether typed or filled in by reverse
			// geocoding.
			String data = keyWordInput.getText().toString();
			if (TextUtils.isEmpty(data)) {
				setResult(RESULT_CANCELED);
			} else {
				Intent intent = new Intent();
				intent.putExtra("location", data);
				intent.putExtra("latitude", latitude);
				intent.putExtra("longitude", longitude);
				setResult(1, intent);
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		keyWordInput = (AutoCompleteTextView) findViewById(R.id.keyWord);
		// A missing extra leaves it empty.
		currentLocation = getIntent().hasExtra("currentLocation") ? getIntent().getStringExtra("currentLocation") : "";
		keyWordInput.setText(currentLocation);
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		initMap();

		findViewById(R.id.btnCancle).setOnClickListener(this);
		findViewById(R.id.btnSave).setOnClickListener(this);
		((Button) findViewById(R.id.request))
				.setOnClickListener(new LocationButtonListener(this));
	}

	@Override
	protected void onDestroy() {
		// The location client is stopped before the map is destroyed, and mapView is nulled only
		// after its own onDestroy.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		geoCoder.destroy();
		super.onDestroy();
	}

	/**
	 * Forward geocoding is never requested here, so its result is ignored.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A missing address shows one message, and any exception, such as a null result or POI
		// list, shows another.
		try {
			if (result.getAddress() != null) {
				String addressname = result.getAddress();
				Log.e("LocationActivity", "currentLocation:" + addressname);
				for (PoiInfo info : result.getPoiList()) {
					Log.e("LocationActivity", "" + info.name);
				}
				currentLocation = addressname;
				keyWordInput.setText(currentLocation);
			} else {
				ToastUtil.showShortToast(getBaseContext(), "无法获取到地理位置名称");
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showShortToast(getBaseContext(), "获取地理位置名称出错");
		}
	}

	@Override
	protected void onPause() {
		// MapView must follow the activity's pause and resume, so both are forwarded.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

}
