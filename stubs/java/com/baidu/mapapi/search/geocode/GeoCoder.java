// Stand-in for the Baidu search SDK's GeoCoder: reverse geocoding answered on the main thread with an address made from the coordinates.
package com.baidu.mapapi.search.geocode;

import java.util.ArrayList;
import java.util.Locale;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

public class GeoCoder {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Releases the coder: its listener hears no more results. */
	public void destroy() {
		listener = null;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final LatLng ll = option.location;
		if (ll == null) {
			return false;
		}
		final String address = String.format(Locale.US, "%.6f,%.6f", ll.latitude, ll.longitude);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address, new ArrayList<PoiInfo>()));
				}
			}
		});
		return true;
	}
}
