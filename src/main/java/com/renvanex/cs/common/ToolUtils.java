/*
 * Converts dp to pixels, rounding to the nearest whole pixel.
 */
package com.renvanex.cs.common;

import android.content.Context;

public class ToolUtils
{
	public static int dp2px(Context context, float dp)
	{
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
