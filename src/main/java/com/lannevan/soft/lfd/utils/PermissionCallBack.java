/*
 * Callback with onSuccess, documented as permission granted, and onFail.
 */
package com.lannevan.soft.lfd.utils;

public interface PermissionCallBack {
    /**
     * 同意权限
     */
    void onSuccess();
    void onFail();
}
