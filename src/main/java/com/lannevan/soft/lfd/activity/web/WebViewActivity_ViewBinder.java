/*
 * Hands a WebViewActivity to WebViewActivity_ViewBinding, whose constructor binds its views, and
 * returns that binding as the Unbinder that clears them.
 */
package com.lannevan.soft.lfd.activity.web;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewActivity_ViewBinder implements ViewBinder<WebViewActivity> {
    @Override
    public Unbinder bind(Finder finder, WebViewActivity target, Object source) {
        return new WebViewActivity_ViewBinding<>(target, finder, source);
    }
}
