/*
 * Receives location fixes from the Baidu client and copies latitude, longitude and city into the
 * shared ButlerApplication fields. It then asks the application's geocoder for a reverse lookup,
 * whose address arrives in ButlerApplication.onGetReverseGeoCodeResult.
 */
package com.rj.wisp_butler_citizen;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * 定位结果监听：保存经纬度和城市名称，并发起逆地元编码
 * */
public class LocationListener implements BDLocationListener {
	final ButlerApplication application;
	public LocationListener(ButlerApplication application) {
		this.application = application;
	}
	/**
	 * 定位请求回调接口
	 * 
	 * @param location
	 *            定位结果
	 * @see BDLocation
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored, so the previously stored coordinates and city stay.
		if (location != null) {
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			// 取得经纬度
			application.latitude = location.getLatitude();
			application.longitude = location.getLongitude();
			// 取得城市名称
			application.city = location.getCity();
			
			// Built from the values just stored, so the lookup matches what getLocation now
			// reports.
			LatLng ll = new LatLng(application.latitude,
							application.longitude);
			// 逆地元编码
			application.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
			
			
		}

	}
}
