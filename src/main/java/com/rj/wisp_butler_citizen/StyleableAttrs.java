package com.rj.wisp_butler_citizen;

/**
 * Attribute arrays of the app's custom views, as aapt generates them in R.styleable.
 */
public final class StyleableAttrs {
	/** Indices 0-14: swipeOpenOnLongPress … autoLoadOnBottom, in the order of res/values/attrs.xml. */
	public static final int[] SwipeListView = R.styleable.SwipeListView;
}
