/*
 * Collects feedback text capped at MAX_CONTENT characters and keeps a live count. Submit sends the
 * trimmed text and keeps a progress dialog open until the Handler answers. Whatever the answer,
 * the dialog is closed first; the server's desc is shown, and the screen closes only when
 * isSussess is true.
 */
package com.lannevan.soft.lfd.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;
import com.lannevan.soft.lfd.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 意见反馈: a text (with its counter) sent by HttpMethod.feedback; an empty text is refused, a
 * stored one closes the screen.
 */
public class FeedBackActivity extends BaseActivity {

    /** Longest feedback. */
    private static final int MAX_CONTENT = 200;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Closes the progress dialog for every message, so neither outcome leaves it open.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtil.closeProgress();
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                case HandlerConstant.FEEDBACK_SUCCESS:
                    BaseBean bean = (BaseBean) msg.obj;
                    // A null bean shows nothing and keeps the screen open.
                    if (bean != null) {
                        ToastUtil.showLong(bean.getDesc());
                        if (bean.isSussess()) {
                            finish();
                        }
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.home_back);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        tvTitle.setText("意见反馈");
        // The filter cuts input at 200 characters, e.g. pasting 250 keeps the first 200.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CONTENT)});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so leading and trailing spaces count toward 200
                // although they are not sent.
                tvNum.setText(s.length() + "/" + MAX_CONTENT);
            }
        });
        // Set once here because afterTextChanged runs only after a change.
        tvNum.setText("0/" + MAX_CONTENT);
    }

    @OnClick({R.id.img_bank, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_bank:
                finish();
                break;
            case R.id.tv_submit:
                // Trimmed, so text of spaces only is refused and the sent text has no outer
                // spaces.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入反馈内容", Toast.LENGTH_SHORT);
                    return;
                }
                lockKey(etContent);
                // Opened before the request; the Handler closes it on any answer.
                DialogUtil.showProgress(this, "提交中");
                HttpMethod.feedback(content, handler);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a late answer does not show toasts or finish a destroyed
        // screen.
        removeHandler(handler);
    }
}
