/*
 * Shows a web page named by the launching intent in an embedded WebView, with the intent's title
 * in the top bar. onCreate binds the views, makes the back image finish the screen, turns on
 * JavaScript and DOM storage, and loads the url only when one was given. onBackPressed steps back
 * through the WebView's history first, and onDestroy releases the WebView before the activity
 * itself.
 */
package com.lannevan.soft.lfd.activity.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.lannevan.soft.lfd.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A web page inside the app: extras "title" (the bar's text) and "url". Links open in the same
 * view, and back goes back through the pages before it closes the screen.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.home_back);
        setContentView(R.layout.activity_web_view);
        // Binding must follow setContentView, because the bound fields are looked up in the
        // inflated layout; called earlier, webview and tvTitle would stay null.
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.img_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no "url" extra the page stays blank instead of loading null.
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }
}
