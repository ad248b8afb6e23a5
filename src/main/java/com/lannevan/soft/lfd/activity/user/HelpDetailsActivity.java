/*
 * Shows one help text. onCreate shows the passed title at once, opens a progress dialog and asks
 * HttpMethod.getAgreement for the given type. The answer arrives in the handler, which was created
 * on the main thread. The handler swaps in the server's title and HTML body, or shows the server's
 * message, or shows the request error. onDestroy hands the handler to BaseActivity's
 * removeHandler.
 */
package com.lannevan.soft.lfd.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Agreement;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;
import com.lannevan.soft.lfd.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * One help topic: extras "title" (shown at once) and "type", the agreement type whose title and
 * HTML text HttpMethod.getAgreement brings.
 */
public class HelpDetailsActivity extends BaseActivity {

    @BindView(R.id.img_bank)
    ImageView imgBank;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The dialog is closed before the switch, so every message ends the spinner, even one
            // whose what matches no case.
            DialogUtil.closeProgress();
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    // For a failed request, msg.obj carries the error, and its toString is the
                    // text shown.
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                case HandlerConstant.GET_AGREEMENT_SUCCESS:
                    Agreement agreement = (Agreement) msg.obj;
                    // Only a successful answer with data replaces the title from the extra. A null
                    // agreement changes nothing and shows no message.
                    if (agreement != null && agreement.isSussess() && agreement.getData() != null) {
                        tvTitle.setText(agreement.getData().getTitle());
                        // Html.fromHtml turns the server's markup into styled text, so tags are
                        // not shown literally.
                        tvContent.setText(Html.fromHtml(agreement.getData().getContent()));
                    } else if (agreement != null) {
                        // An unsuccessful answer, or a successful one without data, shows the
                        // server's desc instead.
                        ToastUtil.showLong(agreement.getDesc());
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
        setContentView(R.layout.activity_help_details);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        imgBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The progress dialog opened here is closed by whichever message the handler gets first.
        DialogUtil.showProgress(this, "加载中");
        // A missing "type" extra sends 0.
        HttpMethod.getAgreement(getIntent().getIntExtra("type", 0), handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeHandler(handler);
    }
}
