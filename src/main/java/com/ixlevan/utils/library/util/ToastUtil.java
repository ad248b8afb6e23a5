package com.ixlevan.utils.library.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts without a Context argument: the application context is handed in once by {@link #init}.
 */
public class ToastUtil {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void show(CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }
}
