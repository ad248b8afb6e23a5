/*
 * Binds a mobile number to an account signed in through a third party. tv_send_code asks
 * LoginPersenter for an SMS code with type "4". tv_confirm checks the fields, then passes the
 * intent's "openId" and "type" extras with the mobile and code to bindMobile. The activity listens
 * on the default EventBus from onCreate until onDestroy and finishes on an event with status 110.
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
import butterknife.OnClick;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.persenter.LoginPersenter;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//绑定手机号: after a first third-party sign-in (extras "openId", "type"); binding signs in
public class BingMobileActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.clear_phone)
    ImageView clearPhone;
    @BindView(R.id.clear_code)
    ImageView clearCode;

    private LoginPersenter loginPersenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing_mobile);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.bind_mobile);
        // The two clear icons only empty their own field; they do not reset the send-code button.
        clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMobile.setText("");
            }
        });
        clearCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCode.setText("");
            }
        });
        // Created after ButterKnife.bind, so the presenter exists before any bound click can reach
        // onViewClicked.
        loginPersenter = new LoginPersenter(this);
        // Registered once per instance and unregistered in onDestroy. greenrobot EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.tv_send_code, R.id.tv_confirm, R.id.img_bank})
    public void onViewClicked(View view) {
        // Both fields are read and trimmed on every click, even back, so " 13800 " is handled as
        // "13800".
        String mobile = etMobile.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Sends whatever the mobile field holds, including an empty string. Nothing here
                // checks it first.
                loginPersenter.sendCode(mobile, "4", tvSendCode);
                break;
            case R.id.tv_confirm:
                // A field of only spaces is empty after trim. Each failed check shows its own
                // toast and returns before bindMobile.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showLong("请输入您的手机号！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showLong("请输入验证码！");
                    return;
                }
                // getStringExtra gives null for a missing extra, and that null is passed on
                // unchanged.
                loginPersenter.bindMobile(getIntent().getStringExtra("openId"), getIntent().getStringExtra("type"), mobile, code);
                break;
            case R.id.img_bank:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        // Any other status is ignored, so unrelated bus events leave the screen open.
        if (eventBusType.getStatus() == 110) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter before the EventBus unregistration.
        loginPersenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
