package com.ixlevan.utils.library.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

/**
 * Small helpers: the app's version name, a phone number check and styled text.
 */
public class Util {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String number) {
        return number != null && number.matches("1\\d{10}");
    }

    /**
     * The prefix in the first text appearance style, followed by the text in the second.
     */
    public static CharSequence getSpanString(Context context, String prefix, String text, int prefixStyle, int textStyle) {
        String value = text == null ? "" : text;
        SpannableString span = new SpannableString(prefix + value);
        span.setSpan(new TextAppearanceSpan(context, prefixStyle), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new TextAppearanceSpan(context, textStyle), prefix.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
