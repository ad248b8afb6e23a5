package com.lannevan.soft.lfd.utils;

import java.util.Locale;

/**
 * Text helpers: the full URL of a stored image path, and counts shortened to 万 from 10000 up.
 */
public class StringUtils {

    /** The host that stored image paths are relative to. */
    public static final String IMAGE_HOST = "http://media.example/";

    /**
     * A path such as "img/a.jpg" becomes IMAGE_HOST + path; a full http(s) URL is kept as it is and
     * null gives "".
     */
    public static String getImageUrl(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return IMAGE_HOST + path;
    }

    /**
     * 9999 stays "9999"; 12345 gives "1.2万" and 10000 gives "1万" (one decimal, rounded down).
     */
    public static String toNumber(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        int tenths = count / 1000;
        if (tenths % 10 == 0) {
            return tenths / 10 + "万";
        }
        return String.format(Locale.US, "%d.%d万", tenths / 10, tenths % 10);
    }
}
