package com.lannevan.soft.lfd.fragment.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lannevan.soft.lfd.R;

/**
 * Dialog that hosts a player's more-options view (ShowMoreView, given with setContentView). Mode 0
 * (portrait players) sits at the bottom at full width; mode 1 (landscape players) is a panel on
 * the right at full height, as wide as the screen's short side is long. Each slides in from its
 * side.
 */
public class VideoShowMoreDialog extends Dialog {

    public VideoShowMoreDialog(Activity activity, int mode) {
        super(activity, R.style.players_more_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (mode == 1) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            params.gravity = Gravity.RIGHT;
            params.width = Math.min(metrics.widthPixels, metrics.heightPixels);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
        window.setWindowAnimations(mode == 1 ? R.style.landscape_anima : R.style.singlelandscape_anima);
        setCanceledOnTouchOutside(true);
    }
}
