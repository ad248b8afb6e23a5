/*
 * Handles password sign-in and also routes to the other sign-in and account screens. The activity
 * itself is the click listener for seven views, and onClick picks an action by view id. Login
 * first checks that both fields are non-empty, then calls pwdLogin. The QQ and wx buttons call the
 * presenter's qqLogin and wxLogin. The screen finishes on an EventBus event with status 110.
 */
package com.lannevan.soft.lfd.activity.init;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.persenter.LoginPersenter;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//密码登录
public class PassWordLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_bank)
    ImageView imgBank;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_resetPwd)
    TextView tvResetPwd;

    private LoginPersenter loginPersenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        ButterKnife.bind(this);
        // The presenter and the bus registration are set up before the listeners are attached, so
        // the first click already has a presenter.
        loginPersenter = new LoginPersenter(this);
        EventBus.getDefault().register(this);
        // Each of the seven views has a matching case in onClick. Adding a view to this array
        // without a case makes its click do nothing.
        for (View view : new View[]{imgBank, tvRight, tvLogin, tvQq, tvWx, tvRegister, tvResetPwd}) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Only the login case reads the fields. Other buttons do not read the inputs at
                // all.
                String mobile = etMobile.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                // The checks run in order, mobile first, and a field of only spaces fails after
                // trim. For example, an empty mobile shows the mobile toast even when the password
                // is also empty.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showLong("请输入您的手机号！");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showLong("请输入密码！");
                    return;
                }
                loginPersenter.pwdLogin(mobile, pwd);
                break;
            case R.id.tv_right:
                //验证码登录
                setClass(VerificationCodeLoginActivity.class);
                // Switching to code login finishes this screen, so the two login screens replace
                // each other rather than piling up. Register and reset do not finish, so Back
                // returns here.
                finish();
                break;
            case R.id.tv_register:
                setClass(RegisterActivity.class);
                break;
            case R.id.tv_resetPwd:
                //忘记密码
                setClass(VerifyMobileActvity.class);
                break;
            case R.id.tv_qq:
                loginPersenter.qqLogin();
                break;
            case R.id.tv_wx:
                loginPersenter.wxLogin();
                break;
            case R.id.img_bank:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        // Statuses other than 110 leave the screen open.
        if (eventBusType.getStatus() == 110) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter, then unregisters from the bus registered in onCreate.
        loginPersenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
