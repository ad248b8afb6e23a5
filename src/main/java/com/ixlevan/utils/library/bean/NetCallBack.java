package com.ixlevan.utils.library.bean;

// 网络请求的 CallBack 接口

public interface NetCallBack {
    /**
     * Result arrives as Object, so callers cast it to the type they expect.
     */
    void onSuccess(Object result);
}
