/*
 * Converts dp to pixels using the system display density, so no Context is needed.
 */
package com.jalrovan.fujiparking.utils;

import android.content.res.Resources;

public class DensityUtil {

    public static int dpToPx(int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
