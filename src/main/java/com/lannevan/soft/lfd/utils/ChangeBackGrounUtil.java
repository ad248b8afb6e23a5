package com.lannevan.soft.lfd.utils;

import android.app.Activity;
import android.view.WindowManager;

import com.ixlevan.utils.library.base.BaseActivity;

/**
 * Dims or restores an activity's window behind a popup, for callers that hold only an Activity
 * (fragments). A BaseActivity animates it with its own dimBackground.
 */
public class ChangeBackGrounUtil {

    public static void dimBackground(Activity activity, float from, float to) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dimBackground(from, to);
        } else if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = to;
            activity.getWindow().setAttributes(params);
        }
    }
}
