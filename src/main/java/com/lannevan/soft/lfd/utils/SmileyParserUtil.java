package com.lannevan.soft.lfd.utils;

import android.content.Context;
import android.text.SpannableString;

/**
 * Turns comment text into the CharSequence shown in a TextView. The project has no smiley image
 * set, so there is nothing to replace: the text comes back as it is (null as "").
 */
public class SmileyParserUtil {

    private static SmileyParserUtil instance;

    public static void init(Context context) {
        if (instance == null) {
            instance = new SmileyParserUtil();
        }
    }

    public static SmileyParserUtil getInstance() {
        return instance;
    }

    /**
     * width and height are the size a smiley image would be drawn at, in line with the text; with
     * no smiley images they change nothing.
     */
    public CharSequence addSmileySpansReSize(String text, int width, int height) {
        return new SpannableString(text == null ? "" : text);
    }
}
