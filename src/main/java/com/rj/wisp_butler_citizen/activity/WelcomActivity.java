/*
 * Splash screen that shows the welcome layout and, after 1000 ms, runs WelcomeRedirectTask through
 * a Handler; onDestroy drops the pending task.
 */
package com.rj.wisp_butler_citizen.activity;

import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.InstrumentedActivity;

import com.rj.wisp_butler_citizen.R;

public class WelcomActivity extends InstrumentedActivity{
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_welcom);
		
		//直接进入
		goToMainDelayed();
	}
	

	private void goToMainDelayed(){
		// The handler is kept in a field so onDestroy can cancel the posted task.
		handler=new Handler();
		handler.postDelayed(new WelcomeRedirectTask(this), 1000);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash before the second is up opens nothing.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
