/*
 * Holds process-wide static flags for user type, login and update state.
 */
package com.rj.wisp_butler_citizen;

/**
 * 该类保存应用程序的一些标志和值
 * */
public class AppFlags {
	public static int userType = 1;
	public static boolean isLoggedIn = false;
	public static boolean isUpdating = false;
}
