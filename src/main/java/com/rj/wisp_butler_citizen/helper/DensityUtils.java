/*
 * Converts dp to px as densityDpi / 160 × dp, truncated; at 480 dpi, 10 dp gives 30 px.
 */
package com.rj.wisp_butler_citizen.helper;

import android.content.Context;

public class DensityUtils
{
	/**
	 * dp转换为px
	 */

	public static int dpToPx(Context context, float dpVal)
	{
		return (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0F * dpVal);
	}
}
