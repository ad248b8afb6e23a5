/*
 * Shows one advert fetched by id. onCreate requests it with the intent's "id" extra and the field
 * handler. handleMessage reads the reply as an Agreement bean and shows its title and HTML
 * content, or toasts the server's desc or the error text. onDestroy passes the handler to
 * removeHandler.
 */
package com.lannevan.soft.lfd.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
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
 * An advert page (extra "id"): its title and HTML text from the server.
 */
public class AbvertActivity extends BaseActivity {

    @BindView(R.id.img_bank)
    ImageView imgBank;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    HtmlTextView tvDes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abvert);
        ButterKnife.bind(this);
        imgBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives id 0, which is sent as is. The reply comes later through handler.
        HttpMethod.getAbvert(getIntent().getIntExtra("id", 0), handler);
    }

    /**
     * Built on the thread that creates the activity, so handleMessage may update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the advert success code and REQUST_ERROR are handled; other what codes are
            // ignored.
            if (msg.what == HandlerConstant.GET_ABVERT_SUCCESS) {
                // The advert reply uses the same Agreement bean, with title and content in
                // getData.
                Agreement abvert = (Agreement) msg.obj;
                if (abvert.isSussess()) {
                    tvTitle.setText(abvert.getData().getTitle());
                    tvDes.setHtml(abvert.getData().getContent());
                } else {
                    // A reply the server marks as failed shows its desc instead of content.
                    ToastUtil.show(abvert.getDesc(), Toast.LENGTH_SHORT);
                }
            } else if (msg.what == HandlerConstant.REQUST_ERROR) {
                // The error case shows msg.obj's text.
                ToastUtil.show(msg.obj.toString(), Toast.LENGTH_SHORT);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same handler instance given to getAbvert in onCreate.
        removeHandler(handler);
    }
}
