/*
 * Zooms the route map out one step while the level is above 4, and re-enables zoom-in. At 4 or
 * below it disables zoom-out and toasts that the minimum is reached, so exactly 4.0 already counts
 * as the minimum.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomOutClickListener implements View.OnClickListener {
	final RouteActivity activity;

	ZoomOutClickListener(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.baiduMap.getMapStatus().zoom > 4.0f) {
			// zoom out
			activity.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
			activity.zoomInButton.setEnabled(true);
		} else {
			activity.zoomOutButton.setEnabled(false);
			Toast.makeText(activity.getBaseContext(), "已经缩至最小！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
