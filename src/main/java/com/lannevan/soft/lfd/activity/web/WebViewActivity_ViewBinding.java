/*
 * Binds a WebViewActivity's web view and title text to its fields, and clears both when unbind
 * runs. Construction fails if either id is missing or has the wrong type.
 */
package com.lannevan.soft.lfd.activity.web;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
    protected T target;

    public WebViewActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once. The first call nulls target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webview = null;
        target.tvTitle = null;

        // Clearing the target last is what arms the guard against a repeated unbind.
        this.target = null;
    }
}
