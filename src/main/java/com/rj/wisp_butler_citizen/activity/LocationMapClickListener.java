/*
 * Lets the user pick a place by tapping a map point of interest; plain map taps are ignored.
 */
package com.rj.wisp_butler_citizen.activity;

import android.graphics.Color;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.rj.wisp_butler_citizen.R;

class LocationMapClickListener implements BaiduMap.OnMapClickListener {
    final LocationActivity activity;

    LocationMapClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        if (mapPoi != null) {
            // A new popup label is built on every tap and stored in addressText, so the activity
            // holds only the latest one.
            activity.addressText = new TextView(activity);
            activity.addressText.setBackgroundResource(R.drawable.popup);
            activity.addressText.setTextColor(Color.BLACK);
            activity.addressText.setText(mapPoi.getName());
            activity.baiduMap.showInfoWindow(new InfoWindow(activity.addressText, new LatLng(mapPoi.getPosition().latitude, mapPoi.getPosition().longitude), 0));
            // The chosen point replaces the activity's latitude and longitude, so later readers
            // get the picked place rather than the device fix.
            activity.latitude = mapPoi.getPosition().latitude;
            activity.longitude = mapPoi.getPosition().longitude;
            // The search box shows currentLocation, a dash and the POI name, for example "Park
            // Road-City Library".
            activity.keyWordInput.setText(new StringBuilder(String.valueOf(activity.currentLocation)).append("-").append(mapPoi.getName()).toString());
            // The my-location marker is moved onto the POI with a zero accuracy radius, then the
            // map is animated to centre on it.
            activity.baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(0.0f).direction(100.0f).latitude(mapPoi.getPosition().latitude).longitude(mapPoi.getPosition().longitude).build());
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(mapPoi.getPosition().latitude, mapPoi.getPosition().longitude)));
        }
        return false;
    }
}
