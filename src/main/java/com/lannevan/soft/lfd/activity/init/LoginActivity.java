/*
 * Drives the login screen. On create it sets up the one-tap number-auth helper, the presenter and
 * the EventBus subscription, and builds the tappable agreement text. It then tries to read the
 * SIM's own number. If a number is read, the phone panel shows it masked and a tap logs in with it
 * directly; otherwise the helper checks the environment and, through its token listener, either
 * switches to the phone panel and styles its dialog page or falls back to the normal panel. Taps
 * can also start SMS login, registration, QQ authorization through the share API, or a WeChat auth
 * request, and bus events finish the screen, complete a WeChat login or show a message.
 */
package com.lannevan.soft.lfd.activity.init;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.persenter.LoginPersenter;
import com.lannevan.soft.lfd.utils.IsInstallingSoftwareUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Login;
import com.ixlevan.utils.library.bean.PhoneInfoBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The screen shows one of two bound panels at a time: loginLin for the ordinary options and
 * phoneLoginLin for one-tap phone login. showSpeedLogin and the token listener swap between them.
 */
public class LoginActivity extends BaseActivity {


    @BindView(R.id.login_lin)
    LinearLayout loginLin;
    @BindView(R.id.login_layout_rel)
    RelativeLayout loginLayoutRel;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.phone_login_lin)
    LinearLayout phoneLoginLin;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    private LoginPersenter loginPersenter;
    /**
     * Holds the number read in getMobile, or stays empty. Starting empty lets the length checks in
     * onViewClicked run before or without a read. When it has more than 11 characters, the first
     * three are dropped before use.
     */
    private String mobile = "";
    private UMShareAPI umShareAPI;
    /**
     * Set by the first QQ authorization callback and read by the nested profile callback that
     * follows it.
     */
    private String openId;
    private IWXAPI api;
    private UMShareConfig config;
    private String userImg;
    private String nickName;


    /**
     * Created in initAuthHelper, which onCreate runs before getMobile so that the environment
     * check there has a helper.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The order matters here. The helper must exist before getMobile uses it, and initView
        // must create the presenter and register for events before any token callback or bus event
        // needs them.
        initAuthHelper();
        initView();
        initdata();

        getMobile();


    }


    /**
     * 初始化数据
     */
    private void initView() {
        loginPersenter = new LoginPersenter(this);
        // Paired with the unregister in onDestroy; onEvent receives nothing until this runs.
        EventBus.getDefault().register(this);
    }

    private void initdata() {
        // Builds the agreement line as plain text with two fully clickable spans. Each span opens
        // AgreementActivity with its own type value: 2 for the zc text and 3 for the ys text.
        SpannableString zc = new SpannableString(getString(R.string.zc));
        SpannableString ys = new SpannableString(getString(R.string.ys));
        //获取设置 服务 协议
        ClickableSpan spansent = new ClickableSpan() {
            @Override// 正常显示的时候的样式
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link white and underlined on a transparent background instead of the
                // default link color.
                ds.setColor(Color.WHITE);
                ds.setUnderlineText(true);
                ds.bgColor = getResources().getColor(R.color.transparent);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, AgreementActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);

            }

        };
        // The span covers the whole string, from index 0 to its length.
        zc.setSpan(spansent, 0, zc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan yssent = new ClickableSpan() {
            @Override// 正常显示的时候的样式
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.WHITE);
                ds.setUnderlineText(true);
                ds.bgColor = getResources().getColor(R.color.transparent);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, AgreementActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }

        };
        ys.setSpan(yssent, 0, ys.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.append(getString(R.string.zc_before));
        tvAgreement.append(zc);
        tvAgreement.append(getString(R.string.ys_before));
        tvAgreement.append(ys);
        tvAgreement.append(getString(R.string.ys_after));
        // Without a link movement method the spans still draw, but taps on them do nothing.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Hides the ordinary panel and shows the number on the phone panel.
     */
    private void showSpeedLogin(String phone) {
        loginLin.setVisibility(View.GONE);
        phoneLoginLin.setVisibility(View.VISIBLE);
        // Keeps the first three and last four characters and masks the middle, so 13812345678
        // shows as 138****5678.
        tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
    }


    private void getMobile() {
        getApplication();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Proceeds when at least one of the three permissions is granted. If all three are missing
        // it returns, leaving mobile empty and the ordinary panel shown.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // getLine1Number can return null or an empty string when the SIM does not hold the number,
        // and the isEmpty check below covers both.
        mobile = telephonyManager.getLine1Number();
        if (!TextUtils.isEmpty(mobile)) {
            // When the number is longer than 11 characters, the first three are dropped for
            // display, so +8613812345678 becomes 13812345678.
            if (mobile.length() > 11) {
                showSpeedLogin(mobile.substring(3));
            } else {
                showSpeedLogin(mobile);
            }
        } else {
            // Reset to empty so that later length checks never see null.
            mobile = "";
            DialogUtil.showProgress(this, "准备中...");
            // The helper reports the result of this check to the token listener built in
            // initAuthHelper, which also closes the progress dialog shown above.
            mAlicomAuthHelper.checkEnvAvailable(2);

        }

    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    private Timer mTimer;


    /**
     * A single click handler serves all bound views. The phone_login branch depends on whether
     * getMobile managed to read a number.
     */
    @OnClick({R.id.TV_login, R.id.tv_wx, R.id.tv_qq, R.id.TV_register, R.id.other_mobile_login, R.id.phone_login, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.TV_login:
                //短信登录
                setClass(VerificationCodeLoginActivity.class);
                break;
            case R.id.other_mobile_login:
                //短信登录
                setClass(VerificationCodeLoginActivity.class);
                break;
            case R.id.TV_register:
                //注册
                setClass(RegisterActivity.class);
                break;
            case R.id.image_back:
                finish();
                break;

            case R.id.phone_login:
                // A stored number of 11 or more characters goes straight to the presenter with an
                // empty token. Otherwise a token is requested from the helper with a 5000 ms
                // timeout, and the login continues in the token listener.
                if (mobile.length() >= 11) {

                    String mcpyMobile = "";
                    if (mobile.length() > 11) {
                        mcpyMobile = mobile.substring(3);
                    } else {
                        mcpyMobile = mobile;
                    }
                    // SpeedLogin receives either a number with an empty token, as here, or an
                    // empty number with a token, from the token listener.
                    loginPersenter.SpeedLogin(mcpyMobile, "");
                } else {
                    DialogUtil.showProgress(this, "准备一键登录...");
                    mAlicomAuthHelper.getLoginToken(this, 5000);

                }

                break;

            case R.id.tv_qq:
                // QQ authorization goes through the share API and ends in umAuthListener, which
                // gets its result only because onActivityResult forwards it.
                if (IsInstallingSoftwareUtil.isQQClientAvailable(LoginActivity.this)) {
                    umShareAPI = UMShareAPI.get(LoginActivity.this);
                    umShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    ToastUtil.showLong("请先安装QQ客户端!");
                }
                break;
            case R.id.tv_wx:
                //第三方微信登录
                api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
                api.registerApp("YOUR_WX_APP_ID");
                if (!api.isWXAppInstalled()) {
                    ToastUtil.showLong("请先安装微信客户端!");
                } else {
                    // The request is only sent when the client is installed. This class does not
                    // read the reply here; a WeChat open id is stored when event 102 arrives.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "snsapi_login_lnint";
                    api.sendReq(req);
                }
                break;
        }
    }


    /**
     * One listener serves both the environment check and the token requests, and it is passed both
     * to getInstance and to setAuthListener. Each callback first closes the progress dialog, then
     * parses the JSON result into PhoneInfoBean and branches on its code string.
     */
    public void initAuthHelper() {
        //初始化监听器
        TokenResultListener mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {

                DialogUtil.closeProgress();
                Log.e("TokenResultListener", "onTokenSuccess");
                Gson gson = new Gson();
                PhoneInfoBean bean = gson.fromJson(s, PhoneInfoBean.class);
                // Code 600000 with a non-empty token logs in by token and closes the auth page; an
                // empty token returns and leaves the page open. Code 600024 switches to the phone
                // panel and configures the dialog page. Any other code changes nothing.
                if (bean.getCode().equals("600000")) {
                    if (TextUtils.isEmpty(bean.getToken())){
                        return;
                    }
                    loginPersenter.SpeedLogin("", bean.getToken());

                    mAlicomAuthHelper.quitLoginPage();
                } else if (bean.getCode().equals("600024")) {
                    //检测成功回调，开始获取登录token
                    loginLin.setVisibility(View.GONE);
                    phoneLoginLin.setVisibility(View.VISIBLE);
                    configLoginTokenPortDialog();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                DialogUtil.closeProgress();
                Log.e("TokenResultListener", "onTokenFailed:" + s);
                Gson gson = new Gson();
                PhoneInfoBean bean = gson.fromJson(s, PhoneInfoBean.class);
                // Only these five codes switch back to the ordinary login panel. Any other failure
                // leaves the panels as they are, with the progress dialog closed.
                if (bean.getCode().equals("600015") || bean.getCode().equals("600002") || bean.getCode().equals("600007") || bean.getCode().equals("600008") || bean.getCode().equals("700001")) {
                    loginLin.setVisibility(View.VISIBLE);
                    phoneLoginLin.setVisibility(View.GONE);
                }
            }
        };
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        mAlicomAuthHelper.getReporter().setLoggerEnable(true);
        mAlicomAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");

    }


    private void updateScreenSize(int type) {
        getWindowManager().getDefaultDisplay().getRotation();
        if (type == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            type = getRequestedOrientation();
        }
    }

    /**
     * Prepares the helper's auth page as a dialog. It clears earlier custom XML and view configs
     * so they do not pile up, adds the custom action bar layout, and then sets the UI config.
     */
    private void configLoginTokenPortDialog() {
        initDynamicView();
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // On API 26 exactly, the page takes its orientation from the activity behind it, since
        // that Android release rejects a fixed orientation on translucent activities.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        updateScreenSize(screenOrientation);

        //弹窗宽高按屏幕比例计算
        int w = getResources().getDisplayMetrics().widthPixels;
        // The dialog is 80% of the screen width and 60% of its height, converted to dp. On a 1080
        // x 1920 px screen that is 864 px and 1152 px before pxToDp.
        w = (int) (w * 0.8);
        w = ScreenUtils.pxToDp(w);
        int h = getResources().getDisplayMetrics().heightPixels;
        h = (int) (h * 0.6);
        h = ScreenUtils.pxToDp(h);
        // The close button in this layout quits the auth page.
        mAlicomAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder().setLayout(R.layout.custom_port_dialog_action_bar, new AbstractPnsViewDelegate() {
            @Override
            public void onViewCreated(View view) {
                findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlicomAuthHelper.quitLoginPage();
                    }
                });
            }
        }).build());

        // The login button sits at half the dialog height and the number field 40 above it, so
        // with h = 400 they land at 200 and 160.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()

                .setAppPrivacyColor(Color.WHITE, Color.WHITE)//协议颜色
                .setPrivacyBefore("登录即代表同意")//协议前
                .setPrivacyState(false)//勾选框默认未勾选
                .setCheckboxHidden(true)// 默认显示，设置为true时为隐藏
                .setPrivacyOffsetY_B(24)
                .setNavHidden(true)
                .setSloganOffsetY(0)
                .setSloganTextSize(16)
                .setSloganTextColor(Color.WHITE)
                .setSloganHidden(true)
                .setNavColor(Color.TRANSPARENT)
                .setStatusBarColor(getResources().getColor(R.color.homeback))
                .setWebNavColor(getResources().getColor(R.color.homeback))
                .setWebNavTextSize(16)
                .setWebNavReturnImgPath("icon_back")
                .setAuthPageActIn("activity_open", "activity_close")
                .setAuthPageActOut("activity_open", "activity_close")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("logo")
                .setLogBtnWidth(w)
                .setLogBtnMarginLeftAndRight(15)
                .setNavReturnHidden(true)
                .setLogoOffsetY(65)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogBtnOffsetY(h / 2)
                .setNumFieldOffsetY(h / 2 - 40)
                .setNumberColor(Color.WHITE)
                .setNumberSize(17)
                .setSwitchAccHidden(true)
                .setPageBackgroundPath("dialog_page_background")
                .setLogBtnToastHidden(true)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnHeight(48)
                .setLogBtnTextSize(16)
                .setLogBtnBackgroundPath("reading_comprehension_back")
                .setLogBtnMarginLeftAndRight(32)
                .setDialogWidth(w)
                .setDialogHeight(h)
                .setDialogBottom(false)
                // 设置授权页横竖屏显示
                .setScreenOrientation(screenOrientation)
                .create());

    }


    /**
     * 自定义布局
     */
    public void configLoginTokenPort() {
        // A full-page variant of the same setup. It clears earlier configs, then reuses
        // activity_login inside the auth page: its back button quits the page, and its QQ and
        // WeChat views start those logins.
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();
        mAlicomAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.activity_login, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        view.findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAlicomAuthHelper.quitLoginPage();
                            }
                        });
                        view.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.show("qq登录", Toast.LENGTH_SHORT);
                                // Runs the same QQ flow as the tv_qq click, ending in
                                // umAuthListener.
                                qqlogin();


                            }
                        });
                        view.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.show("wx登录", Toast.LENGTH_SHORT);
                                // Builds a local api instance instead of using the field;
                                // otherwise it sends the same WeChat request as onViewClicked.
                                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
                                api.registerApp("YOUR_WX_APP_ID");
                                if (!api.isWXAppInstalled()) {
                                    ToastUtil.showLong("请先安装微信客户端!");
                                } else {
                                    SendAuth.Req req = new SendAuth.Req();
                                    req.scope = "snsapi_userinfo";
                                    req.state = "snsapi_login_lnint";
                                    api.sendReq(req);
                                }
                            }
                        });
                    }
                }).build());
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        //初始化AuthUIConfig配置
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyColor(Color.WHITE, Color.WHITE)//协议颜色
                .setPrivacyState(false)//勾选框默认未勾选
                .setPrivacyBefore("登录注册即代表同意")//协议前
                .setCheckboxHidden(true)// 默认显示，设置为true时为隐藏
                .setLogoHidden(true)//默认显示，设置为true时为隐藏
                .setWebViewStatusBarColor(Color.BLACK)
                .setWebNavColor(Color.BLACK)
                .setStatusBarColor(Color.BLACK)
                .setNavHidden(true)//默认显示，设置为true时为隐藏
                .setAuthPageActIn("activity_open", "activity_close")
                .setAuthPageActOut("activity_open", "activity_close")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                // 设置授权页横竖屏显示
                .setScreenOrientation(screenOrientation)
                .setNumberColor(Color.WHITE)
                .setNumFieldOffsetY_B(220)
                .setNumberSize(16)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnOffsetY_B(170)
                .setLogBtnHeight(40)
                .setLogBtnBackgroundPath("textview_color")
                .setLogBtnTextSize(16)
                .setLogBtnMarginLeftAndRight(15)
                .setPageBackgroundPath("")
                .setSloganHidden(true)//默认显示，设置为true时为隐藏
                .setSwitchAccText("其他号码登录")
                .setSwitchAccTextSize(16)
                .setSwitchAccTextColor(Color.WHITE)
                .setSwitchOffsetY_B(130)
                .setPrivacyOffsetY_B(15)
                .create());
    }


    private void initDynamicView() {
    }


    @Subscribe
    public void onEvent(EventBusType typeStatus) {
        // Statuses not listed here are ignored.
        switch (typeStatus.getStatus()) {
            case 110:
                finish();
                break;
            case 102:
                // Expects a comma-separated string with at least four fields: the open id first,
                // then three fields passed on unchanged. The second threeLogin argument is "0"
                // here and "1" on the QQ path.
                String info = (String) typeStatus.getObject();
                if (TextUtils.isEmpty(info)) return;
                String[] userInfo = info.split(",");
                loginPersenter.threeLogin(userInfo[0], "0", userInfo[1], userInfo[2], userInfo[3]);
                SPUtil.getInstance(activity).addString("WX_OPEN_ID", userInfo[0]);
                break;
            case 322:
                // The object must be a Login; its description is shown as a short toast.
                Login login = (Login) typeStatus.getObject();
                ToastUtil.show(login.getDesc(), Toast.LENGTH_SHORT);

                break;


        }
    }


    /**
     * Checks for the QQ client first, then starts authorization through the share API. The result
     * reaches umAuthListener through onActivityResult.
     */
    private void qqlogin() {
        if (IsInstallingSoftwareUtil.isQQClientAvailable(LoginActivity.this)) {
            umShareAPI = UMShareAPI.get(LoginActivity.this);
            umShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
        } else {
            ToastUtil.showLong("请先安装QQ客户端!");
        }

    }


    /**
     * QQ login takes two steps. The first onComplete keeps the openid in a field and asks for the
     * profile. The nested onComplete then sends the open id, image, name and gender to threeLogin
     * with "1" and stores the open id under QQ_OPEN_ID. Errors and cancels are only logged or
     * ignored.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("UMAuthListener", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.e("UMAuthListener", "onComplete: ");
            openId = map.get("openid");
            // Uses the umShareAPI field, which qqlogin or the tv_qq click assigned before starting
            // authorization.
            umShareAPI.getPlatformInfo(LoginActivity.this, share_media, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    userImg = map.get("profile_image_url");
                    nickName = map.get("screen_name");
                    String gender = map.get("gender");
                    loginPersenter.threeLogin(openId, "1", userImg, nickName, gender);
                    SPUtil.getInstance(activity).addString("QQ_OPEN_ID", openId);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.e("UMAuthListener", "onError: ");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.e("UMAuthListener", "onCancel: ");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share API completes QQ authorization callbacks only when the activity result is
        // forwarded to it.
        UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
        Log.e("UMAuthListener", "onActivityResult: ");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation, so this screen closes on return whenever
        // isLogin has become true in the meantime.
        if (MyApplication.isLogin())
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        // Matches the register in initView; without it the bus would keep a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
