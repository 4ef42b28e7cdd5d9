/*
 * Called by AuthCallback after a successful login refresh, when a callback was supplied.
 */
package com.rj.wisp_butler_citizen.helper;

public interface RefreshCallback
{
	/**
	 * 刷新回调
	 */
	void onRefresh();
}
