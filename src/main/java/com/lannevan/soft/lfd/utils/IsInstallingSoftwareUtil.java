package com.lannevan.soft.lfd.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a QQ client (QQ, TIM or QQ Lite) is installed.
 */
public class IsInstallingSoftwareUtil {

    private static final String[] QQ_PACKAGES = {"com.tencent.mobileqq", "com.tencent.tim", "com.tencent.qqlite"};

    public static boolean isQQClientAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String name : QQ_PACKAGES) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not this one
            }
        }
        return false;
    }
}
