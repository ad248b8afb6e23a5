/*
 * Pairs a serial id with a boolean focus flag. isFocus() reads the flag, setFocus writes it, and
 * toString labels its output "FocusSerialBean".
 */
package com.ixlevan.utils.library.bean;

public class ResultFocusSerialBean {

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
