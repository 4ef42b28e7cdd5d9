/*
 * Plain Activity subclass whose onCreate only calls the superclass and adds no setup of its own.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
}
