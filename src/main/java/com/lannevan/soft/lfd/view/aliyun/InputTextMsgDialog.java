package com.lannevan.soft.lfd.view.aliyun;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.view.MyEditText;

/**
 * Comment input at the bottom of the screen: a text field and a send button. Send passes the
 * trimmed text to onTextSend and closes; closing any other way (back, outside tap) passes the
 * unsent text to saveText so the caller can keep it as a draft.
 * mode 0 spans the screen width (portrait comment sheet); mode 1 sits under the right-hand
 * comment panel of the landscape player, as wide as the screen is high. textMode 0 opens for
 * typing, 1 was the emoji panel: there is no emoji set here, so both open the keyboard, whose own
 * emoji can be typed.
 */
public class InputTextMsgDialog extends Dialog {

    private final Activity activity;
    private final int mode;
    private MyEditText etInput;
    private OnTextSendListener mOnTextSendListener;
    private boolean sent;

    public InputTextMsgDialog(Activity activity, int themeRes, int mode, int textMode) {
        super(activity, themeRes);
        this.activity = activity;
        this.mode = mode;
        init();
        setLayout();
    }

    private void init() {
        setContentView(R.layout.dialog_input_text_msg);
        etInput = (MyEditText) findViewById(R.id.et_input_message);
        TextView tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        // back while the keyboard is up closes the dialog at once, keeping the draft
        etInput.setBackListener(new MyEditText.BackListener() {
            @Override
            public void back(TextView textView) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
    }

    private void setLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (mode == 1) {
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.width = ScreenUtils.getHeight(activity);
        } else {
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setHint(String hint) {
        etInput.setHint(hint);
    }

    public void setText(String text) {
        etInput.setText(text);
        etInput.setSelection(etInput.getText().length());
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    private void send() {
        sent = true;
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(etInput.getText().toString().trim());
        }
        dismiss();
    }

    @Override
    public void show() {
        sent = false;
        super.show();
        etInput.requestFocus();
    }

    @Override
    public void dismiss() {
        // cancel() calls dismiss() again: the draft is handed over once, while still showing
        if (isShowing() && !sent && mOnTextSendListener != null) {
            mOnTextSendListener.saveText(etInput.getText().toString());
        }
        super.dismiss();
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void saveText(String msg);
    }
}
