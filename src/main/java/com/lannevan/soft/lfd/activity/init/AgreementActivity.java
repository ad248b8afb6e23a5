/*
 * Fetches one agreement document from the server and shows it. onCreate sends the request with the
 * intent's "type" extra and gives the request the field handler. handleMessage receives the reply
 * and either fills the title and HTML body or shows a toast. onDestroy passes the same handler to
 * the base class's removeHandler.
 */
package com.lannevan.soft.lfd.activity.init;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Agreement;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.ToastUtil;
import com.lannevan.soft.lfd.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 用户协议 (extra "type" 2) or 隐私政策 (3): title and HTML text from the server.
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.img_bank)
    ImageView imgBank;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    HtmlTextView tvContent;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.image_view)
    ImageView imageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        imgBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request only starts here. Its result comes back later as a Message on handler, not
        // as a return value. When the extra is absent the request uses type 2.
        HttpMethod.getAgreement(getIntent().getIntExtra("type", 2), handler);
    }

    /**
     * Handler() with no looper argument binds to the thread that builds the activity, so
     * handleMessage runs there and may touch the views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only two what codes are handled: on GET_AGREEMENT_SUCCESS, msg.obj is cast to
            // Agreement; on REQUST_ERROR, msg.obj is shown as text. Any other code is ignored.
            if (msg.what == HandlerConstant.GET_AGREEMENT_SUCCESS) {
                Agreement agreement = (Agreement) msg.obj;
                // The server's success flag decides between showing the content and showing its
                // desc as a toast.
                if (agreement.isSussess()) {
                    tvTitle.setText(agreement.getData().getTitle());
                    tvContent.setHtml(agreement.getData().getContent());
                } else {
                    ToastUtil.show(agreement.getDesc(), Toast.LENGTH_SHORT);
                }
            } else if (msg.what == HandlerConstant.REQUST_ERROR) {
                // The error text is whatever toString gives for msg.obj.
                ToastUtil.show(msg.obj.toString(), Toast.LENGTH_SHORT);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the handler given to the request in onCreate.
        removeHandler(handler);
    }
}
