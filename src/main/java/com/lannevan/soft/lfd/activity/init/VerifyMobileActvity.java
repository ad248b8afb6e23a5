/*
 * Checks a mobile number and SMS code before moving on to the password reset screen. Text watchers
 * on both fields keep the isNextEnabled flag and the next button's background in step with whether
 * both fields hold text. The send-code click starts a request whose reply reaches handler, and on
 * success handler starts a 60-second countdown, ticking each second, in startTime. The countdown's
 * end time and the number are saved through SPUtil, so checkTime can resume a running countdown
 * when the screen is reopened. onDestroy stops the timer and unregisters from EventBus, which
 * onCreate registered.
 */
package com.lannevan.soft.lfd.activity.init;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannevan.soft.lfd.R;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//校验手机号码
public class VerifyMobileActvity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;



    //倒计时
    private Timer mTimer;
    //时间
    private int time = 0;
    //下一步按钮状态
    private boolean isNextEnabled =false;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);//设置状态栏透明
        setContentView(R.layout.activity_verify_mobile);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy, and onEvent receives the posted
        // events.
        EventBus.getDefault().register(this);

        initlistnear();
        // Runs after initlistnear, so the setText inside checkTime also refreshes the next button
        // through the mobile field's watcher.
        checkTime();//验证码时间

    }


    /**
     * 设置监听
     */
    private void initlistnear() {

        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * 是否可点击下一步
     */
    private void updateNextButton() {
        String mobile = etMobile.getText().toString();
        String code = etCode.getText().toString();

        // Lengths are taken from untrimmed text, so a field holding only spaces still enables the
        // button; onViewClicked trims the text and then rejects it as empty.
        if (mobile.length()>0 && code.length()>0){
            isNextEnabled= true;
        }else {
            isNextEnabled= false;
        }

        tvNext.setBackground(isNextEnabled  ?getResources().getDrawable(R.drawable.textview_color):getResources().getDrawable(R.drawable.btn_login_bg));

    }




    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtil.closeProgress();
            // Every message first closes the progress dialog that was shown before sendCode.
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    // A request error carries a text in obj, which is shown as a long toast.
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                case HandlerConstant.GET_CODE_SUCCESS:
                    BaseBean baseBeanTime = ((BaseBean) msg.obj);
                    if (baseBeanTime != null) {
                        if (baseBeanTime.isSussess()) {
                            // A 60-second wait starts only on success, and the number used is
                            // saved so that a resumed countdown can refill the field.
                            time = 60;
                            SPUtil.getInstance(activity).addString("SEND_CODE_Mobile",etMobile.getText().toString());
                            startTime();//开始倒计时
                        } else {
                            ToastUtil.showLong(baseBeanTime.getDesc());
                        }
                    }
                    break;

            }
            return false;
        }
    });




    @OnClick({R.id.img_bank, R.id.tv_send_code, R.id.tv_next})
    public void onViewClicked(View view) {
        String mobile = etMobile.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_send_code:
                // A running countdown swallows the tap, so no second request is sent until time
                // reaches 0.
                if (time > 0) {
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showLong("请输入您的手机号！");
                    return;
                }
                // Only shorter input is rejected: 10 characters fail, while 11 or more pass on to
                // sendCode.
                if (mobile.length() < 11) {
                    ToastUtil.showLong("请输入正确的手机号！");
                    return;
                }
                DialogUtil.showProgress(this, "获取验证码中");
                HttpMethod.sendCode(mobile, "3", handler);
                break;

            case R.id.tv_next:
                //下一步
                if (!isNextEnabled) return;
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showLong("请输入您的手机号！");
                    return;
                }
                if (mobile.length() < 11) {
                    ToastUtil.showLong("请输入正确的手机号！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showLong("请输入验证码！");
                    return;
                }


                // The code is not checked here; type 2, the trimmed number and the code are passed
                // on to ResetPassWordActivity.
                Intent intent = new Intent(this, ResetPassWordActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("mobile",mobile);
                intent.putExtra("code",code);
                startActivity(intent);
                break;


            case R.id.clear_phone:
                etMobile.setText("");
                break;

            case R.id.clear_code:
                etCode.setText("");
                break;


            case R.id.img_bank:
                finish();
                break;


        }
    }


    private void startTime() {
        //保存倒计时结束时间
        SPUtil.getInstance(activity).addString("SEND_CODE", String.valueOf(System.currentTimeMillis() + (time * 1000)));
        mTimer = new Timer();
        // The first run is immediate and the period is 1000 ms, so 60 shows as 59秒 at once, the
        // label reaches 0秒 about 59 seconds later, and the next tick resets it.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (time <= 0) {
                    // The timer runs on its own thread, so the view changes and the cancel are
                    // posted to handler's thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mTimer.cancel();
                            tvSendCode.setText("获取验证码");
                            //移除时间
                            SPUtil.getInstance(activity).removeMessage("SEND_CODE");
                            SPUtil.getInstance(activity).removeMessage("SEND_CODE_Mobile");
                        }
                    });
                } else {
                    time--;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            tvSendCode.setText(time  + "秒");
                        }
                    });
                }
            }
        }, 0, 1000);
    }


    //验证码时间
    private void checkTime() {
        String stoptime = SPUtil.getInstance(activity).getString("SEND_CODE");
        String mobile = SPUtil.getInstance(activity).getString("SEND_CODE_Mobile");

        if (!TextUtils.isEmpty(stoptime)) {
            double now = System.currentTimeMillis();

            // Remaining whole seconds, truncated: an end of T + 60000 read at T + 15500 gives
            // 44.5, stored as 44; a past end gives 0 or less, and nothing resumes.
            int remaining = (int) ((Double.parseDouble(stoptime) - now) / (1000));


            if (remaining > 0) {

                time = remaining;
                etMobile.setText(mobile);
                // startTime rewrites SEND_CODE from the current time, so the saved end moves
                // earlier by the dropped fraction, 500 ms in that example.
                startTime();

            }
        }
    }





    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        // Only status 110 closes this screen; other events are ignored.
        if (eventBusType.getStatus() == 110) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps its task from posting label updates after the views are gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        EventBus.getDefault().unregister(this);
        removeHandler(handler);
    }
}
