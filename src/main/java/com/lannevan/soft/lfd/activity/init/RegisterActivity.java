/*
 * Registers a new account. tv_send_code asks LoginPersenter for an SMS code with type "1".
 * tv_register checks the mobile, code and password locally, then calls register. The clicks reach
 * onViewClicked through RegisterActivity_ViewBinding. The screen listens on EventBus from onCreate
 * to onDestroy and finishes on status 110.
 */
package com.lannevan.soft.lfd.activity.init;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.persenter.LoginPersenter;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//注册: 手机号 + 验证码 + 密码, then signed in
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    private LoginPersenter loginPersenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // The presenter is built after bind and before any click can arrive.
        loginPersenter = new LoginPersenter(this);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.tv_send_code, R.id.tv_register, R.id.img_bank})
    public void onViewClicked(View view) {
        // All three fields are read and trimmed for every click, including back.
        String mobile = etMobile.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_send_code:
                // The code is requested without any local check on mobile.
                loginPersenter.sendCode(mobile, "1", tvSendCode);
                break;
            case R.id.tv_register:
                // The checks run in order and stop at the first failure, each with its own toast.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showLong("请输入您的手机号！");
                    return;
                }
                // Only too-short numbers are rejected. "1380013" (7 characters) fails, while a
                // 12-character or non-digit string of 11 or more characters passes to register.
                if (mobile.length() < 11) {
                    ToastUtil.showLong("请输入正确的手机号！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showLong("请输入验证码！");
                    return;
                }
                // The password has only an emptiness check; there is no length or confirmation
                // field.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showLong("请输入密码！");
                    return;
                }
                loginPersenter.register(mobile, code, pwd);
                break;
            case R.id.img_bank:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        // Any status other than 110 is ignored.
        if (eventBusType.getStatus() == 110) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter teardown comes first, then bus unregistration, mirroring the setup in
        // onCreate.
        loginPersenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
