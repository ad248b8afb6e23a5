package com.ixlevan.utils.library.base;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixlevan.utils.library.http.HttpMethod;

/**
 * Base of every screen: keeps the activity in {@link #activity}, starts screens by class, drops a
 * screen's pending handler messages and the server answers still on their way to it, dims the
 * window behind popups and hides the keyboard.
 */
public class BaseActivity extends AppCompatActivity {

    protected Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    public void setClass(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void removeHandler(Handler handler) {
        if (handler != null) {
            HttpMethod.removeHandler(handler);
        }
    }

    /**
     * Animates the window's alpha from one value to the other (1 to 0.5 dims, 0.5 to 1 restores).
     */
    public void dimBackground(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = (float) animation.getAnimatedValue();
                getWindow().setAttributes(params);
            }
        });
        animator.start();
    }

    public void lockKey(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
