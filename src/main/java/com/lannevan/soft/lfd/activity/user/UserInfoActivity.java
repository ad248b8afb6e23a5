/*
 * Edits the signed-in profile. onCreate registers with EventBus, limits the introduction, and
 * loads the user through HttpMethod.getUser into the handler, which fills the form. The same
 * handler takes the avatar upload and save answers, and it closes the progress dialog on every
 * message. A gallery pick goes through onActivityResult and readHead to uploadHead, and headUri
 * shows the image only after a successful upload. Gender arrives through onEvent and birthday
 * through the SelectTimeUtils listener. The save tap sends the form, and a successful save closes
 * the screen. onDestroy drops the handler and unregisters from EventBus.
 */
package com.lannevan.soft.lfd.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.UserInfo;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;
import com.ixlevan.utils.library.view.CircleImageView;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.utils.SelectTimeUtils;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.lannevan.soft.lfd.view.GenderDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 编辑资料: the signed-in user's nickname, gender (GenderDialog, EventBus 311), birthday
 * (SelectTimeUtils), introduction with its counter, and avatar (picked from the gallery, uploaded at
 * once). 保存 (tv_right) sends the profile; an empty nickname is refused.
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * The request code of the gallery pick; onActivityResult ignores any other code.
     */
    private static final int PICK_HEAD = 1;
    /** Longest introduction. */
    private static final int MAX_INTRODUCE = 50;
    /** Longest side (px) of the uploaded avatar. */
    private static final int HEAD_SIZE = 400;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    EditText etName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_mobile)
    EditText etMobile;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rel_remark)
    LinearLayout relRemark;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.tv_gender)
    TextView tvGender;

    /** 0 unset, 1 男, 2 女. */
    private int sex;
    /** The avatar picked last, shown once its upload succeeded. */
    private Uri headUri;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtil.closeProgress();
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                case HandlerConstant.GET_USER_SUCCESS:
                    UserInfo info = (UserInfo) msg.obj;
                    if (info != null && info.isSussess()) {
                        showUser(info.getData());
                    } else if (info != null) {
                        ToastUtil.showLong(info.getDesc());
                    }
                    break;
                case HandlerConstant.UPLOAD_SUCCESS:
                    UserInfo head = (UserInfo) msg.obj;
                    if (head != null && head.isSussess()) {
                        // This loads the local picked image rather than the server's copy, and
                        // only once the upload succeeded.
                        Glide.with(UserInfoActivity.this).load(headUri).into(imgHead);
                        ToastUtil.show("头像已更新", Toast.LENGTH_SHORT);
                    } else if (head != null) {
                        ToastUtil.showLong(head.getDesc());
                    }
                    break;
                case HandlerConstant.EDIT_USER_SUCCESS:
                    BaseBean bean = (BaseBean) msg.obj;
                    if (bean != null) {
                        // The server's desc is shown either way. Only a successful save closes the
                        // screen, so a failed save keeps the edits.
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
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvTitle.setText("编辑资料");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        // the number signed in with is shown, not edited here
        etMobile.setEnabled(false);
        // The filter also runs on setText, so a longer introduction loaded in showUser is cut to
        // 50 characters.
        etIntroduce.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_INTRODUCE)});
        etIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after each change, e.g. 12 typed characters show 12/50.
                textNum.setText(s.length() + "/" + MAX_INTRODUCE);
            }
        });
        // Sets the starting text, since the watcher runs only after a change; showUser's setText
        // then updates it.
        textNum.setText("0/" + MAX_INTRODUCE);
        DialogUtil.showProgress(this, "数据加载中");
        HttpMethod.getUser(handler);
    }

    private void showUser(UserInfo.DataBean data) {
        if (data == null) {
            return;
        }
        Glide.with(this).load(StringUtils.getImageUrl(data.getImgurl()))
                .apply(new RequestOptions().placeholder(R.mipmap.user_default).error(R.mipmap.user_default))
                .into(imgHead);
        etName.setText(data.getNickname());
        etMobile.setText(data.getMobile());
        tvId.setText(data.getCode());
        // Keeping the loaded value means a save without touching gender resends the same sex.
        sex = data.getSex();
        // Values other than 1 and 2 leave the gender field empty.
        tvGender.setText(sex == 1 ? "男" : sex == 2 ? "女" : "");
        tvBirthday.setText(data.getBirthday());
        etIntroduce.setText(data.getIntroduction());
    }

    @OnClick({R.id.img_head, R.id.tv_birthday, R.id.tv_right, R.id.rel_remark, R.id.tv_gender, R.id.img_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_bank:
                finish();
                break;
            case R.id.img_head:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_HEAD);
                break;
            case R.id.tv_gender:
                lockKey(etName);
                new GenderDialog(this).show();
                break;
            case R.id.tv_birthday:
                lockKey(etName);
                // The current birthday text is passed to the picker, which is given a listener
                // that writes the chosen date back.
                SelectTimeUtils.selectTime(this, tvBirthday.getText().toString(), new SelectTimeUtils.OnSelectTimeListener() {
                    @Override
                    public void onSelectTime(String date) {
                        tvBirthday.setText(date);
                    }
                });
                break;
            case R.id.rel_remark:
                // A tap on the row focuses the introduction with the cursor at its end and opens
                // the keyboard.
                etIntroduce.requestFocus();
                etIntroduce.setSelection(etIntroduce.getText().length());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(etIntroduce, 0);
                }
                break;
            case R.id.tv_right:
                // The nickname is trimmed first, so a nickname of only spaces counts as empty.
                String nickname = etName.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.show("昵称不能为空", Toast.LENGTH_SHORT);
                    return;
                }
                DialogUtil.showProgress(this, "保存中");
                // The birthday is sent exactly as shown, so it is empty if the profile had none
                // and none was picked.
                HttpMethod.editUser(nickname, sex, tvBirthday.getText().toString(),
                        etIntroduce.getText().toString().trim(), handler);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no uri, returns silently.
        if (requestCode != PICK_HEAD || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String content = readHead(data.getData());
        if (content == null) {
            ToastUtil.show("读取图片失败", Toast.LENGTH_SHORT);
            return;
        }
        // headUri is set only when the image could be read, just before the upload starts.
        headUri = data.getData();
        DialogUtil.showProgress(this, "上传中");
        HttpMethod.uploadHead(content, handler);
    }

    /**
     * The picked image made at most HEAD_SIZE px on its longer side, as a Base64 JPEG; null when it
     * cannot be read as an image.
     */
    private String readHead(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            // The longer side is brought down to HEAD_SIZE, e.g. 1600×1200 gives 400/1600 = 0.25,
            // so 400×300. A smaller image gets scale 1 and is left unchanged.
            float scale = Math.min(1f, HEAD_SIZE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The image is re-encoded as JPEG at quality 90, whatever its original format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // NO_WRAP gives one line with no line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 311: the gender picked in GenderDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusType eventBusType) {
        // Other statuses, or a 311 without an object, are ignored.
        if (eventBusType.getStatus() == 311 && eventBusType.getObject() != null) {
            String gender = (String) eventBusType.getObject();
            // Any text other than 男 or 女 keeps the previous sex but is still shown.
            sex = "男".equals(gender) ? 1 : "女".equals(gender) ? 2 : sex;
            tvGender.setText(gender);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeHandler(handler);
        // Matches the register in onCreate, so this screen stops receiving events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
