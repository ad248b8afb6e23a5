/*
 * The dp and sp conversions read the system Resources metrics, while getWidth, getHeight and
 * getScreenWidthDp read the metrics of the given context or activity. getNotchScreenHeight reads
 * the display's real metrics.
 */
package com.lannevan.soft.lfd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp / sp / px conversions.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(int dp) {
        // Example: 10 dp at density 2.75 gives 27.5, which rounds to 28 px.
        return Math.round(dp * metrics().density);
    }

    public static int spToPx(int sp) {
        return Math.round(sp * metrics().scaledDensity);
    }

    public static int pxToDp(int px) {
        // The int is divided by the float density, so the division keeps its fraction until the
        // rounding.
        return Math.round(px / metrics().density);
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Example: 1080 px at density 3 gives 360 dp.
        return dm.widthPixels / dm.density;
    }

    /**
     * The full screen height, the part under a notch or status bar included.
     */
    public static float getNotchScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics counts the system bars, unlike the heightPixels that getHeight reads.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }
}
