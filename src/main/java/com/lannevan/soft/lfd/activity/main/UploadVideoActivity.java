/*
 * Lets the user pick one video through a GET_CONTENT chooser, reads the whole file into memory,
 * Base64-encodes it and sends it in one HttpMethod.uploadVideo call. The open button stays
 * disabled until the Handler hears back. Progress only ever shows 0% at the start and 100% on
 * success; there are no steps in between. Read and upload failures are written to tv_content.
 */
package com.lannevan.soft.lfd.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.view.ClickTextView;
import com.lannevan.soft.lfd.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 上传视频, shown as a dialog: "open" (tv_open) picks a video and sends it (HttpMethod.uploadVideo),
 * tv_progress and tv_content tell how far it is; the close image leaves.
 */
public class UploadVideoActivity extends BaseActivity {

    /**
     * Request code sent with the chooser and checked in onActivityResult.
     */
    private static final int PICK_VIDEO = 1;

    @BindView(R.id.lin_dialog)
    LinearLayout linDialog;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_open)
    ClickTextView tvOpen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The chooser is limited to video MIME types.
            case R.id.tv_open:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                startActivityForResult(intent, PICK_VIDEO);
                break;
            case R.id.img_close:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without a Uri are ignored.
        if (requestCode != PICK_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        ByteArrayOutputStream video = new ByteArrayOutputStream();
        // try-with-resources closes the stream on every path, including the read-failure return.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read reports no bytes; a null stream skips the loop,
            // leaving the buffer empty.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                video.write(buffer, 0, n);
            }
        } catch (IOException e) {
            tvContent.setText(R.string.upload_read_failed);
            return;
        }
        // The Uri's last path segment serves as the file name, with "video" when it has none.
        String name = data.getData().getLastPathSegment();
        tvOpen.setEnabled(false);
        tvProgress.setText("0%");
        tvContent.setText(R.string.upload_uploading);
        // Base64 turns every 3 bytes into 4 characters, so a 30 MB file becomes a 40 MB string,
        // held in memory together with the byte array.
        HttpMethod.uploadVideo(name == null ? "video" : name, Base64.encodeToString(video.toByteArray(), Base64.NO_WRAP), handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Re-enabled for any message, success or not, so another video can be picked.
            tvOpen.setEnabled(true);
            if (msg.what == HandlerConstant.UPLOAD_SUCCESS) {
                BaseBean baseBean = (BaseBean) msg.obj;
                if (baseBean.isSussess()) {
                    tvProgress.setText("100%");
                    tvContent.setText(R.string.upload_success);
                } else {
                    tvContent.setText(baseBean.getDesc());
                }
            } else if (msg.what == HandlerConstant.REQUST_ERROR) {
                tvContent.setText(msg.obj.toString());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeHandler(handler);
    }
}
