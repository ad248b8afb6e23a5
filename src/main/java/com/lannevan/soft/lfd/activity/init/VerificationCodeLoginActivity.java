/*
 * Handles sign-in with an SMS code and looks up its views with findViewById rather than
 * ButterKnife. The activity is the click listener for four views. onClick sends a code of type
 * "2", checks the fields before calling smsLogin, switches to password login, or closes. An
 * EventBus event with status 110 finishes it.
 */
package com.lannevan.soft.lfd.activity.init;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.persenter.LoginPersenter;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//短信验证码登录
public class VerificationCodeLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only in onCreate and null before it. Package-private, like the bound fields on the other
     * screens.
     */
    EditText etMobile;
    EditText etCode;
    TextView tvSendCode;

    private LoginPersenter loginPersenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code_login);
        etMobile = findViewById(R.id.et_mobile);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvSendCode.setOnClickListener(this);
        // tv_login, tv_right and img_bank are not kept in fields, because only their clicks
        // matter.
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        findViewById(R.id.img_bank).setOnClickListener(this);
        // The presenter is created before any click can reach onClick.
        loginPersenter = new LoginPersenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        // Both fields are read and trimmed for every click, including back and switch.
        String mobile = etMobile.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Sends the code without checking the mobile here. tvSendCode is handed over along
                // with the request.
                loginPersenter.sendCode(mobile, "2", tvSendCode);
                break;
            case R.id.tv_login:
                // Both must be non-empty after trim. The mobile is checked first, and each failure
                // shows a toast and returns.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showLong("请输入您的手机号！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showLong("请输入验证码！");
                    return;
                }
                loginPersenter.smsLogin(mobile, code);
                break;
            case R.id.tv_right:
                //密码登录
                setClass(PassWordLoginActivity.class);
                // Finishing makes the password screen replace this one. PassWordLoginActivity does
                // the same in reverse.
                finish();
                break;
            case R.id.img_bank:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        // Only status 110 closes the screen.
        if (eventBusType.getStatus() == 110) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter, then unregisters from EventBus.
        loginPersenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
