/*
 * Handles each location fix. It updates the my-location marker, centres the map only on the first
 * fix, starts a reverse geocode for the point and stores its coordinates in the activity.
 */
package com.rj.wisp_butler_citizen.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public class LocationReceiveListener implements BDLocationListener {
    final LocationActivity activity;

    public LocationReceiveListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes that arrive while the map view is null are dropped.
        if (location != null && activity.mapView != null) {
            activity.baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius()).direction(100.0f).latitude(location.getLatitude()).longitude(location.getLongitude()).build());
            // isFirstLocate is cleared here, so later fixes move the marker but leave the camera
            // where the user put it.
            if (activity.isFirstLocate) {
                activity.isFirstLocate = false;
                activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.getLatitude(), location.getLongitude())));
            activity.latitude = location.getLatitude();
            activity.longitude = location.getLongitude();
        }
    }
}
