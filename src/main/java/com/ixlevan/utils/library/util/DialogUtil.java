/*
 * Keeps at most one progress dialog open through a static field, replacing any earlier one when a
 * new one is shown, and builds full-width popup windows for a given content view.
 */
package com.ixlevan.utils.library.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * One shared progress dialog, and full-width popup windows for the given content.
 */
public class DialogUtil {

    private static ProgressDialog progressDialog;

    public static void showProgress(Context context, String message) {
        // Closes and forgets any dialog still open, so a second call never leaves an earlier
        // dialog stranded on screen.
        closeProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void closeProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the window went with its activity
                }
            }
            // Cleared even when the dialog was no longer showing, so the next showProgress starts
            // fresh and the old dialog is not held.
            progressDialog = null;
        }
    }

    public static PopupWindow showPopWindow(View view) {
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Returned unshown; the caller still positions and shows the window.
        return popupWindow;
    }
}
