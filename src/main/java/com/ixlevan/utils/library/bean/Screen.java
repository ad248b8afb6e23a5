package com.ixlevan.utils.library.bean;

/**
 * Danmaku of an episode; the data is only passed on, so its shape is left to Gson.
 */
public class Screen extends BaseBean {

    private Object data;

    public Object getData() {
        return data;
    }
}
