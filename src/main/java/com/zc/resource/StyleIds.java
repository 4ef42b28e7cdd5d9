package com.zc.resource;

/**
 * style.
 * 
 */
public final class StyleIds {

	/**
	 * 弹出框动画.
	 */
	public static final int PopupAnimation = 2131099648;
	
}
