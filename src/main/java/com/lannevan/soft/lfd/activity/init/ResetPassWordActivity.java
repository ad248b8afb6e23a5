/*
 * Sets a new password after the mobile number has been verified. The entered password and its
 * repeat must both be non-empty and equal. Then editPwd gets the password with the "mobile" and
 * "code" extras passed in by the caller. The screen finishes when an EventBus event with status
 * 110 arrives.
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

//设置新密码: extras "type" (2 = 找回密码), "mobile" and the SMS "code" checked with it
public class ResetPassWordActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private LoginPersenter loginPersenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        // The default is 2, so a missing extra also gets the find_pwd title. Any other value keeps
        // the layout's title.
        if (getIntent().getIntExtra("type", 2) == 2) {
            tvTitle.setText(R.string.find_pwd);
        }
        // The presenter and bus registration are set up after the title, and before any click can
        // be handled.
        loginPersenter = new LoginPersenter(this);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.tv_confirm, R.id.img_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                String pwd = etPwd.getText().toString().trim();
                String pwd2 = etPwd2.getText().toString().trim();
                // Either field being empty gives the same toast, so the user is not told which one
                // is missing.
                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd2)) {
                    ToastUtil.showLong("请输入密码！");
                    return;
                }
                // The comparison runs on trimmed text, so "abc " and "abc" count as equal.
                if (!pwd.equals(pwd2)) {
                    ToastUtil.showLong("两次输入的密码不一致！");
                    return;
                }
                // Missing extras arrive as null and are passed on unchanged. Only the first
                // password is sent, since both are equal by now.
                loginPersenter.editPwd(getIntent().getStringExtra("mobile"), getIntent().getStringExtra("code"), pwd);
                break;
            case R.id.img_bank:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        // Other statuses leave the screen open.
        if (eventBusType.getStatus() == 110) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter, then ends the EventBus registration made in onCreate.
        loginPersenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
