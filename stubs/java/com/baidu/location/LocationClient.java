// Stand-in for the Baidu location SDK's LocationClient: one fix on the main thread per start()/requestLocation(), from system properties.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			requestLocation();
		}
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	// 0: a fix is on its way; 1: the client is not started.
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		// Read at each fix, so a change of the properties shows at the next one.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				BDLocation fix = new BDLocation(Double.parseDouble(System.getProperty("location.latitude", "39.915")),
						Double.parseDouble(System.getProperty("location.longitude", "116.404")), 30f,
						System.getProperty("location.city", "北京市"));
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(fix);
				}
			}
		});
		return 0;
	}
}
