package com.lannevan.soft.lfd.utils;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in comment text. getString writes every character outside the Basic Multilingual Plane
 * (emoji) as an HTML character reference such as "&#x1F600;" before the text is sent, so the
 * server stores plain BMP text; getEmoji turns those references back into the characters.
 */
public class ExpressionFormatStringUtil {

    private static final Pattern REFERENCE = Pattern.compile("&#x([0-9a-fA-F]{1,6});");

    public static String getString(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(codePoint)) {
                builder.append("&#x").append(Integer.toHexString(codePoint).toUpperCase()).append(';');
            } else {
                builder.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    /**
     * The context is not needed for the conversion; it is kept for the callers' signature.
     */
    public static String getEmoji(Context context, String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = REFERENCE.matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            int codePoint = Integer.parseInt(matcher.group(1), 16);
            String replacement = Character.isValidCodePoint(codePoint)
                    ? new String(Character.toChars(codePoint)) : matcher.group();
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }
}
