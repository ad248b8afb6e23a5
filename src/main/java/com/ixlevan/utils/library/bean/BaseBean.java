package com.ixlevan.utils.library.bean;

/**
 * Common head of every server answer: a status code (200 = success) and a message.
 */
public class BaseBean {

    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSussess() {
        return getCode() == 200;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + getCode() +
                ", desc='" + getDesc() + '\'' +
                '}';
    }
}
