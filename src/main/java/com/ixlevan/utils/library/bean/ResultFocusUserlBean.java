/*
 * Has the same shape as ResultFocusSerialBean: a serialId plus a focus flag. Its toString prints
 * the same "FocusSerialBean" label, so logged output cannot tell the two types apart.
 */
package com.ixlevan.utils.library.bean;

public class ResultFocusUserlBean {

    private boolean isFocus;
    private int serialId;

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    @Override
    public String toString() {
        return "FocusSerialBean{" +
                "serialId=" + serialId +
                ", isFocus=" + isFocus +
                '}';
    }
}
