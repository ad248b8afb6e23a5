/*
 * Fetches the current user's info through HttpMethod and routes the reply back to the UserActivity
 * through a Handler callback. getUser passes the handler to HttpMethod.getUser. On every message,
 * the callback first closes the progress dialog. It then shows a toast for a request error, or
 * passes the user data to the activity on success.
 */
package com.lannevan.soft.lfd.persenter.user;

import android.os.Handler;
import android.os.Message;

import com.lannevan.soft.lfd.activity.user.UserActivity;
import com.ixlevan.utils.library.bean.UserInfo;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.ToastUtil;

public class UserPersenter {
    private UserActivity activity;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtil.closeProgress();
            switch (msg.what){
                case HandlerConstant.REQUST_ERROR:
                    // For a request error, obj is turned into text and shown as a long toast.
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                case HandlerConstant.GET_USER_SUCCESS:
                    UserInfo info = (UserInfo) msg.obj;
                    // A null reply, or one that reports failure, shows nothing; the only visible
                    // effect is the closed dialog.
                    if (info!=null&&info.isSussess()){
                        activity.showUserInfo(info.getData());
                    }
                    break;
            }
            // Returning false means the callback has not fully handled the message, so
            // Handler.handleMessage also runs afterwards.
            return false;
        }
    });

    public UserPersenter(UserActivity activity){
        this.activity = activity;
    }
    /**
     * 获取个人信息
     */
    public void getUser(){
        HttpMethod.getUser(handler);
    }



}
