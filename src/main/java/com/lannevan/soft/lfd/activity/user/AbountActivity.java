/*
 * Shows the about screen: the installed version name, a rounded logo, and a line telling whether
 * the server reports a newer version. onCreate binds the views, fills in the static parts and
 * sends HttpMethod.version with the shared handler. The reply returns to that handler as a
 * Message, and the text it writes into tvVersion2 then decides what a tap on the version row does.
 * The handler is handed to removeHandler in onDestroy.
 */
package com.lannevan.soft.lfd.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.UpdateVersionUtils;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Version;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;
import com.ixlevan.utils.library.util.Util;

public class AbountActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_version2)
    TextView tvVersion2;
    @BindView(R.id.xhj_logo)
    ImageView xhj_logo;

    /**
     * Runs for every server reply. Any message first closes the progress dialog; then REQUST_ERROR
     * carries an error text to toast, and UPDATE_VERSION_SUCCESS carries a Version bean.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtil.closeProgress();
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                case HandlerConstant.UPDATE_VERSION_SUCCESS:
                    Version version = (Version) msg.obj;
                    if (version != null) {
                        if (version.isSussess()) {
                            if (version.getData() != null) {
                                String versionname = Util.getVersionName(AbountActivity.this);
                                String versionname2 = version.getData().getVersion();
                                // Compared part by part as numbers (2.1.0 is older than 10.0.0).
                                // For example, installed 1.2.0 against server 1.3.0
                                // gives a negative result and the new-version text, while equal
                                // names give 0 and the up-to-date text.
                                int strResult = UpdateVersionUtils.compare(versionname, versionname2);
                                if (strResult < 0) {//有更新
                                    tvVersion2.setText("发现新版本" + versionname2);
                                } else {
                                    tvVersion2.setText("已是最新版本");
                                }

                            }
                        }
                        break;
                    }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.home_back);
        setContentView(R.layout.activity_abount);
        ButterKnife.bind(this);
        tvTitle.setText("关于我们");
        tvVersion.setText("V" + Util.getVersionName(this));
        // The logo corners are rounded with a radius of 10 sp converted to pixels, and dontAnimate
        // loads the image without a transition.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.spToPx(10))).dontAnimate();
        Glide.with(this).load(R.mipmap.logo).apply(requestOptions).into(xhj_logo);
        HttpMethod.version(handler);
    }

    @OnClick({R.id.img_bank, R.id.rel_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_bank:
                finish();
                break;
            case R.id.rel_version://检查版本
                // This decision rests on the text the handler wrote. Until the reply arrives,
                // tvVersion2 holds whatever the layout set, so a tap goes to the update branch.
                if(tvVersion2.getText().toString().equals("已是最新版本")){
                    ToastUtil.show("已是最新版本", Toast.LENGTH_SHORT);
                }else{
                    // The stored today_time entry is removed before the update check is started
                    // with argument 1.
                    SPUtil.getInstance(this).removeMessage("today_time");
                    UpdateVersionUtils updateVersionUtils = new UpdateVersionUtils();
                    updateVersionUtils.getVersion(this,1);
                }
                break;
        }
    }

    private void getAgreement() {
        DialogUtil.showProgress(this, "加载中");
        HttpMethod.getAgreement(5, handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeHandler(handler);
    }
}
