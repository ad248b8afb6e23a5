/*
 * A full-width input dialog anchored to the bottom of the screen, in which a message is typed and
 * then either sent or kept. The constructor builds the content and listeners first and sizes the
 * window after, so the edit field already exists when setHint, setText or show are called. The
 * keyboard's send action passes the trimmed text to onTextSend and closes the dialog. The back
 * callback from MyEditText passes it to saveText and closes the dialog. Both paths call the
 * listener directly, so setmOnTextSendListener must be called before the dialog can receive input.
 */
package com.lannevan.soft.lfd.view.danmaku;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.MyEditText;

public class DanmakuInputTextMsgDialog extends Dialog {


    private MyEditText messageTextView;
    private OnTextSendListener mOnTextSendListener;
    private int mLastDiff = 0;

    private Activity mContext;

    public DanmakuInputTextMsgDialog(Activity context, int theme) {
        super(context, theme);
        this.mContext = context;
        // init must come first because it sets the content view, and setLayout only adjusts the
        // window that holds that content.
        init();
        setLayout();
    }

    public void setHint(String hint) {
        messageTextView.setHint(hint);
    }

    public void setText(String text) {
        messageTextView.setText(text);
    }

    private void init() {
        this.setContentView(R.layout.dialog_damaku_input_text_msg);
        messageTextView = (MyEditText)findViewById(R.id.et_content);
        messageTextView.setOnEditorActionListener(commListener);
        messageTextView.setBackListener(new MyEditText.BackListener() {
            @Override
            public void back(TextView tv) {
                // The text is trimmed, so typing "  hi " stores "hi".
                mOnTextSendListener.saveText(tv.getText().toString().trim());
                dismiss();
            }
        });
        messageTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void setLayout() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度设置为全屏
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        this.setCancelable(true);
        // This asks for the soft keyboard to be shown when the dialog window takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    private TextView.OnEditorActionListener commListener = new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            final String content = v.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                mOnTextSendListener.onTextSend(content);
                dismiss();
            }
            // Returning false leaves the action unconsumed, so the editor still runs its default
            // handling, including for actions other than send.
            return false;
        }

    };

    @Override
    public void dismiss() {
        super.dismiss();
        mLastDiff = 0;
    }

    @Override
    public void show() {
        super.show();
        // Focus moves to the field after showing, so typed keys go there.
        messageTextView.requestFocus();
    }

    public interface OnTextSendListener {
        public void onTextSend(String msg);
        public void saveText(String msg);
    }
}
