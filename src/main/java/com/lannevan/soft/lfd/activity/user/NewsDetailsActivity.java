/*
 * Shows one message in full. onCreate sets the title from the "title" extra and renders the
 * "content" extra as HTML. A tap on lin_back closes the screen.
 */
package com.lannevan.soft.lfd.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.lannevan.soft.lfd.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * One message (NewsAdapter's row): extras "title" and "content" (HTML).
 */
public class NewsDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    HtmlTextView tvContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.home_back);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // setHtml renders the markup, so the content shows as styled text rather than raw tags.
        tvContent.setHtml(getIntent().getStringExtra("content"));
    }

    /**
     * This is bound to the lin_back container, so a tap anywhere in that area goes back.
     */
    @OnClick(R.id.lin_back)
    public void onViewClicked() {
        finish();
    }
}
