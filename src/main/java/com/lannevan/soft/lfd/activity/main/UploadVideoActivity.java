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
import com.ixlevan.utils.library.bean.UploadBean;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.view.ClickTextView;
import com.lannevan.soft.lfd.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 上传视频, shown as a dialog: "open" (tv_open) picks a video, which is then sent part by part
 * (HttpMethod.uploadVideo) while tv_progress shows how much has gone; the close image leaves.
 */
public class UploadVideoActivity extends BaseActivity {

    private static final int PICK_VIDEO = 1;
    private static final int PART = 256 * 1024;

    @BindView(R.id.lin_dialog)
    LinearLayout linDialog;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_open)
    ClickTextView tvOpen;

    private byte[] video;
    private String name;
    private int count;
    private int index;
    private int uploadId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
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
        if (requestCode != PICK_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            if (in == null) {
                throw new IOException("no video");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            video = out.toByteArray();
        } catch (IOException e) {
            tvContent.setText(R.string.upload_read_failed);
            return;
        }
        name = data.getData().getLastPathSegment() == null ? "video" : data.getData().getLastPathSegment();
        count = Math.max(1, (video.length + PART - 1) / PART);
        index = 0;
        uploadId = 0;
        tvOpen.setEnabled(false);
        tvContent.setText(R.string.upload_uploading);
        sendPart();
    }

    private void sendPart() {
        int from = index * PART;
        String content = Base64.encodeToString(Arrays.copyOfRange(video, from, Math.min(video.length, from + PART)), Base64.NO_WRAP);
        tvProgress.setText(index * 100 / count + "%");
        HttpMethod.uploadVideo(uploadId, name, index, count, content, handler);
    }

    private void stop(String text) {
        tvContent.setText(text);
        tvOpen.setEnabled(true);
        video = null;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10052) {
                UploadBean uploadBean = (UploadBean) msg.obj;
                if (!uploadBean.isSussess()) {
                    stop(uploadBean.getDesc());
                    return;
                }
                uploadId = uploadBean.getData().getId();
                index++;
                if (uploadBean.getData().isDone()) {
                    tvProgress.setText("100%");
                    stop(getString(R.string.upload_success));
                } else {
                    sendPart();
                }
            } else if (msg.what == 10000) {
                stop(msg.obj.toString());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeHandler(handler);
    }
}
