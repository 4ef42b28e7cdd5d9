/*
 * Zooms the route map in one step while the current level is at most 18, and re-enables zoom-out.
 * Above 18 it toasts that the maximum is reached and disables zoom-in, so a map at exactly 18.0
 * still zooms once more.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomInClickListener implements View.OnClickListener {
	final RouteActivity activity;

	ZoomInClickListener(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.baiduMap.getMapStatus().zoom <= 18.0f) {
			// zoom in
			activity.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
			activity.zoomOutButton.setEnabled(true);
		} else {
			Toast.makeText(activity.getBaseContext(), "已经放至最大！",
					Toast.LENGTH_SHORT).show();
			activity.zoomInButton.setEnabled(false);
		}
	}
}
