package com.rj.wisp_butler_citizen.manager;

import android.content.Context;

/**
 * Process-wide holder of the application context, set by ButlerApplication.onCreate.
 */
public class AppManager {
	private static AppManager instance;
	private Context context;

	public static AppManager getInstance() {
		if (instance == null)
			instance = new AppManager();
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}
}
