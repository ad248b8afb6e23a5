package com.lannevan.soft.lfd.view.page;

import android.support.annotation.ColorRes;

import com.lannevan.soft.lfd.R;

/**
 * 页面的风格: the text colour and the background colour of a page.
 */
public enum PageStyle {
    BG_0(R.color.read_font_0, R.color.read_bg_0);

    private final int fontColor;
    private final int bgColor;

    PageStyle(@ColorRes int fontColor, @ColorRes int bgColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
