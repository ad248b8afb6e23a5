package com.ixlevan.utils.library.bean;

/**
 * Client-side note that the like of video singleId changed.
 */
public class ResultThumbBean {

    private int singleId;
    private boolean isFocus;

    public int getSingleId() {
        return singleId;
    }

    public void setSingleId(int singleId) {
        this.singleId = singleId;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }
}
