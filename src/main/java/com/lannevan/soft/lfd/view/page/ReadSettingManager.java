package com.lannevan.soft.lfd.view.page;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannevan.soft.lfd.MyApplication;

/**
 * 阅读器的设置: the reader's settings, kept in their own SharedPreferences file. The page loader
 * stores the turn mode, page style and text size it is given; full screen is off unless set.
 */
public class ReadSettingManager {

    private static final String SHARED_READ_FULL_SCREEN = "shared_read_full_screen";
    private static final String SHARED_READ_PAGE_MODE = "shared_read_page_mode";
    private static final String SHARED_READ_PAGE_STYLE = "shared_read_page_style";
    private static final String SHARED_READ_TEXT_SIZE = "shared_read_text_size";

    private static ReadSettingManager sInstance;

    private final SharedPreferences sp;

    private ReadSettingManager() {
        sp = MyApplication.getContext().getSharedPreferences("lfd_read_setting", Context.MODE_PRIVATE);
    }

    public static synchronized ReadSettingManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReadSettingManager();
        }
        return sInstance;
    }

    /**
     * In full screen the reading menu stays open on Back.
     */
    public boolean isFullScreen() {
        return sp.getBoolean(SHARED_READ_FULL_SCREEN, false);
    }

    public void setPageMode(PageMode mode) {
        sp.edit().putString(SHARED_READ_PAGE_MODE, mode.name()).apply();
    }

    public PageMode getPageMode() {
        return PageMode.valueOf(sp.getString(SHARED_READ_PAGE_MODE, PageMode.COVER.name()));
    }

    public void setPageStyle(PageStyle style) {
        sp.edit().putString(SHARED_READ_PAGE_STYLE, style.name()).apply();
    }

    public PageStyle getPageStyle() {
        return PageStyle.valueOf(sp.getString(SHARED_READ_PAGE_STYLE, PageStyle.BG_0.name()));
    }

    public void setTextSize(int textSize) {
        sp.edit().putInt(SHARED_READ_TEXT_SIZE, textSize).apply();
    }

    /**
     * @param defaultSize the size in px when none was stored yet
     */
    public int getTextSize(int defaultSize) {
        return sp.getInt(SHARED_READ_TEXT_SIZE, defaultSize);
    }
}
