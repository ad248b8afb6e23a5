/*
 * Sends each login, registration, password and mobile-binding request through HttpMethod and
 * handles every reply on one Handler. The handler closes the progress dialog first, then branches
 * on the reply tag. Errors show a toast, code replies start the countdown, third-party logins may
 * divert to mobile binding, and every other tag is cast to Login and passed to login(). The
 * openId, type and tvSendCode fields carry state from a request call to its reply, so each is set
 * before the matching request goes out. The owner calls onDestroy to stop the timer and drop
 * pending replies.
 */
package com.lannevan.soft.lfd.persenter;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.lannevan.soft.lfd.activity.init.BingMobileActivity;
import com.lannevan.soft.lfd.utils.IsInstallingSoftwareUtil;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Login;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Every way of signing in. A signed-in answer stores the user (SPUtil "USER_ID") and posts
 * EventBus 110, which closes the login screens; a refused one posts 322 with the answer. A first
 * third-party sign-in without a mobile goes on to BingMobileActivity. SMS codes: sendCode type
 * "1" register, "2" SMS login, "3" reset password, "4" bind mobile.
 */
public class LoginPersenter {

    /**
     * Held for the presenter's whole life; used for dialogs, SPUtil, starting activities, and the
     * share and WeChat SDKs.
     */
    private Activity activity;
    /**
     * Saved by threeLogin for the bind-mobile screen. Only the latest third-party request's values
     * are kept.
     */
    private String openId;
    private String type;
    /**
     * Set by sendCode before the request and written to by startCountDown.
     */
    private TextView tvSendCode;
    /**
     * Non-null exactly while a countdown runs; sendCode uses it as the busy flag.
     */
    private CountDownTimer countDown;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Closed for every reply, whatever its tag.
            DialogUtil.closeProgress();
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                case HandlerConstant.GET_CODE_SUCCESS:
                    BaseBean bean = (BaseBean) msg.obj;
                    // Only a successful code request starts the countdown, so after a refusal the
                    // button can be tapped again.
                    if (bean.isSussess()) {
                        startCountDown();
                    } else {
                        ToastUtil.showLong(bean.getDesc());
                    }
                    break;
                case HandlerConstant.THREE_LOGIN_SUCCESS:
                    Login three = (Login) msg.obj;
                    // Success with an empty mobile means a first sign-in with no number bound. The
                    // user goes to BingMobileActivity with the openId and type from threeLogin,
                    // and nothing is stored yet.
                    if (three.isSussess() && TextUtils.isEmpty(three.getData().getMobile())) {
                        Intent intent = new Intent(activity, BingMobileActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("type", type);
                        activity.startActivity(intent);
                    } else {
                        login(three);
                    }
                    break;
                default:
                    // Covers the login, register, password and binding reply tags, each handled as
                    // a Login.
                    login((Login) msg.obj);
                    break;
            }
            return false;
        }
    });

    public LoginPersenter(Activity activity) {
        this.activity = activity;
    }

    private void login(Login login) {
        if (login.isSussess()) {
            // Stored as text; MyLikeFragment reads it back with Integer.parseInt.
            SPUtil.getInstance(activity).addString("USER_ID", String.valueOf(login.getData().getId()));
            // Event 110 carries no payload; event 322 carries the whole answer so the screen can
            // show its reason.
            EventBus.getDefault().post(new EventBusType(110));
        } else {
            EventBus.getDefault().post(new EventBusType(322, login));
        }
    }

    /**
     * 一键登录: the SIM's number (token empty) or the number-auth token (mobile empty).
     */
    public void SpeedLogin(String mobile, String token) {
        DialogUtil.showProgress(activity, "登录中...");
        HttpMethod.speedLogin(mobile, token, handler);
    }

    /**
     * type "0" = 微信, "1" = QQ.
     */
    public void threeLogin(String openId, String type, String img, String nickName, String gender) {
        // Kept for the reply, since a first sign-in needs them to open binding.
        this.openId = openId;
        this.type = type;
        DialogUtil.showProgress(activity, "登录中...");
        HttpMethod.threeLogin(openId, type, img, nickName, gender, handler);
    }

    public void smsLogin(String mobile, String code) {
        DialogUtil.showProgress(activity, "登录中...");
        HttpMethod.smsLogin(mobile, code, handler);
    }

    public void pwdLogin(String mobile, String password) {
        DialogUtil.showProgress(activity, "登录中...");
        HttpMethod.pwdLogin(mobile, password, handler);
    }

    public void register(String mobile, String code, String password) {
        DialogUtil.showProgress(activity, "注册中...");
        HttpMethod.register(mobile, code, password, handler);
    }

    public void editPwd(String mobile, String code, String password) {
        DialogUtil.showProgress(activity, "提交中...");
        HttpMethod.editPwd(mobile, code, password, handler);
    }

    public void bindMobile(String openId, String type, String mobile, String code) {
        DialogUtil.showProgress(activity, "绑定中...");
        HttpMethod.bindMobile(openId, type, mobile, code, handler);
    }

    /**
     * Checks the number, asks for a code and counts 60 s down on tvSendCode; a tap while it
     * counts does nothing.
     */
    public void sendCode(String mobile, String type, TextView tvSendCode) {
        if (countDown != null) {
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showLong("请输入您的手机号！");
            return;
        }
        // Only numbers shorter than 11 characters are rejected; longer ones or non-digits go on to
        // the server.
        if (mobile.length() < 11) {
            ToastUtil.showLong("请输入正确的手机号！");
            return;
        }
        this.tvSendCode = tvSendCode;
        DialogUtil.showProgress(activity, "获取验证码中");
        HttpMethod.sendCode(mobile, type, handler);
    }

    private void startCountDown() {
        // Runs 60000 ms in ticks of 1000. The remaining milliseconds are shown as whole seconds,
        // so 42750 shows 42.
        countDown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                tvSendCode.setText("获取验证码");
                // Clearing the field lets sendCode run again.
                countDown = null;
            }
        }.start();
    }

    public void qqLogin() {
        if (!IsInstallingSoftwareUtil.isQQClientAvailable(activity)) {
            ToastUtil.showLong("请先安装QQ客户端!");
            return;
        }
        final UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.doOauthVerify(activity, SHARE_MEDIA.QQ, new AuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The openid from the authorise step is kept for the second call, which fetches
                // the avatar, name and gender.
                final String qqOpenId = map.get("openid");
                umShareAPI.getPlatformInfo(activity, share_media, new AuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        threeLogin(qqOpenId, "1", map.get("profile_image_url"), map.get("screen_name"), map.get("gender"));
                        // Stored after threeLogin has started; the request does not wait for it.
                        SPUtil.getInstance(activity).addString("QQ_OPEN_ID", qqOpenId);
                    }
                });
            }
        });
    }

    /**
     * Asks WeChat to sign in; its answer comes back through WXEntryActivity as EventBus 102, which
     * LoginActivity turns into threeLogin.
     */
    public void wxLogin() {
        // The same app id is used both to create and to register the API.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtil.showLong("请先安装微信客户端!");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is sent with the request and returned unchanged in WeChat's answer.
            req.state = "snsapi_login_lnint";
            api.sendReq(req);
        }
    }

    public void onDestroy() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        // Drops queued replies so that none reaches a closed screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Empty defaults, so each use supplies only onComplete. An error or cancel in either QQ step
     * ends the flow with no message.
     */
    private abstract static class AuthListener implements UMAuthListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    }
}
