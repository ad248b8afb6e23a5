/*
 * Checks the server for a newer app version and offers it at most once a day. getVersion stores
 * the activity and type, returns at once when SP "today_time" already holds today's date, and
 * hands the main-looper handler to HttpMethod.version. The handler compares the server version
 * with the installed version name through compare, and showUpdate records today's date before
 * showing the dialog. The activity and type fields link the call to its later reply, so a second
 * getVersion made before the reply arrives overwrites what that reply will use.
 */
package com.lannevan.soft.lfd.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.ixlevan.utils.library.bean.Version;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.ToastUtil;
import com.ixlevan.utils.library.util.Util;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.web.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The update check: asks the server for the newest version and, when it is newer than the
 * installed one, offers it (at most once a day: SP "today_time" holds the day it was last offered).
 * "立即更新" opens the download page in WebViewActivity.
 */
public class UpdateVersionUtils {

    private Activity activity;
    /** 1: asked for by the user (the about screen), who is also told when there is nothing new. */
    private int type;

    /**
     * The main looper makes the toasts and the dialog run on the UI thread, whichever thread posts
     * the reply.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs before the finishing check, so the progress dialog is closed on every reply.
            DialogUtil.closeProgress();
            // Nothing is shown on an activity that is null or finishing.
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    if (type == 1) {
                        ToastUtil.showLong(msg.obj.toString());
                    }
                    break;
                case HandlerConstant.UPDATE_VERSION_SUCCESS:
                    Version version = (Version) msg.obj;
                    // For example, server "1.10.0" against installed "1.9.2" gives 10 - 9 = 1, so
                    // the update is offered. Equal versions give 0, and only a type 1 caller is
                    // then told it is up to date.
                    if (version != null && version.isSussess() && version.getData() != null
                            && compare(version.getData().getVersion(), Util.getVersionName(activity)) > 0) {
                        showUpdate(version.getData().getVersion());
                    } else if (type == 1) {
                        ToastUtil.show("已是最新版本", Toast.LENGTH_SHORT);
                    }
                    break;
            }
            return false;
        }
    });

    public void getVersion(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
        // Even a type 1 check returns silently here, with no progress dialog and no toast, on a
        // day an update was already offered.
        if (today().equals(SPUtil.getInstance(activity).getString("today_time"))) {
            return;
        }
        if (type == 1) {
            DialogUtil.showProgress(activity, "检查中");
        }
        HttpMethod.version(handler);
    }

    private void showUpdate(String version) {
        // The date is saved before the dialog appears, so the offer counts for today whether or
        // not the user taps a button.
        SPUtil.getInstance(activity).addString("today_time", today());
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本" + version)
                .setMessage("新版本已发布，是否前往下载？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("title", "下载新版本");
                        intent.putExtra("url", activity.getString(R.string.user_download_url));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private static String today() {
        // Uses the same "yyyy-MM-dd" form as the stored string. Locale.US keeps the digits ASCII,
        // so the equality test in getVersion works.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Compares dotted versions part by part as numbers: "1.10.0" is newer than "1.9.0".
     */
    public static int compare(String a, String b) {
        // A null version becomes "", which splits to one empty part; part turns that into 0.
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        // The shorter version is padded with zeros, so "1.2" and "1.2.0" compare as 0.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = part(x, i) - part(y, i);
            if (diff != 0) {
                // Only the sign matters to callers. The size is the difference of the first
                // unequal parts.
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // A part that is not a plain number, such as "3beta", counts as 0, so "1.3beta"
            // compares equal to "1.0".
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
