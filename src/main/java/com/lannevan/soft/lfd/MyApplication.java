package com.lannevan.soft.lfd;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ixlevan.utils.library.http.base.Http;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.ToastUtil;
import com.lannevan.soft.lfd.utils.adsolt.TTAdManagerHolder;

/**
 * Sets up the app-wide helpers (toasts, the server client, the ad SDK) and answers whether a user
 * is signed in: a stored SPUtil "USER_ID".
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ToastUtil.init(this);
        Http.init(this, getString(R.string.base_url));
        TTAdManagerHolder.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(SPUtil.getInstance(context).getString("USER_ID"));
    }
}
