/*
 * Converts dp to pixels and resolves view sizes against measure specs, using the system Resources'
 * display metrics.
 */
package com.brivirel.gm.common.view

import android.content.res.Resources
import android.view.View

/**
 * Sizes in pixels from the display's metrics, and measure-spec helpers for custom views.
 */
object DimenUtils {

    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25, so 26.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    @JvmStatic
    fun dpToPixelSize(dp: Int): Int = dpToPx(dp)

    /** The desired size as the parent's measure spec allows it. */
    @JvmStatic
    fun resolveSize(measureSpec: Int, size: Int): Int = View.resolveSize(size, measureSpec)

    /**
     * Same as resolveSize. With an AT_MOST spec of 200 px and a wish of 300 it gives 200, and
     * EXACTLY gives the spec's size.
     */
    @JvmStatic
    fun resolveMeasureSize(measureSpec: Int, size: Int): Int = View.resolveSize(size, measureSpec)
}
