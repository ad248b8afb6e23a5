/*
 * Every way of searching (the keyboard's search action, a history tag, a hot search or a
 * suggestion) ends in search(), which records the key and opens the result screen. Network answers
 * return through one Handler keyed by HandlerConstant codes: hot searches are asked once at
 * creation, and suggestions are asked on each text change. The history is read again in every
 * onResume, and the Handler is removed in onDestroy.
 */
package com.lannevan.soft.lfd.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.HotTop;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.adapter.main.SearchKeyAdapter;
import com.lannevan.soft.lfd.adapter.main.TopSearchAdapter;
import com.lannevan.soft.lfd.persenter.main.SearchPersenter;
import com.lannevan.soft.lfd.view.TagsLayout;

import java.util.List;

/**
 * 搜索: the search box (its hint from the "searchHide" extra), the search history, the hot
 * searches and, while typing, the names that contain the text. A keyword searched (typed, or a
 * tapped history tag, hot search or suggestion) goes into the history and opens
 * SearchResultActivity with it as "keys".
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.tag_hoistory)
    TagsLayout tagHoistory;
    @BindView(R.id.rel_search)
    RelativeLayout relSearch;
    @BindView(R.id.cancel_image)
    ImageView cancelImage;
    @BindView(R.id.top_search_recy)
    RecyclerView topSearchRecy;
    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.AtPresent_recy)
    RecyclerView atPresentRecy;
    @BindView(R.id.top_search_rel)
    RelativeLayout topSearchRel;
    private View historyRel;
    private SearchPersenter searchPersenter;
    private TopSearchAdapter topSearchAdapter;
    private SearchKeyAdapter searchKeyAdapter;
    /**
     * The callback returns false, so Handler's own handleMessage still runs after it for every
     * message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerConstant.HOT_SEARCH_SUCCESS:
                    HotTop hotTop = (HotTop) msg.obj;
                    // the hot searches are shown only when there are some
                    if (hotTop != null && hotTop.isSussess() && hotTop.getData() != null && hotTop.getData().size() > 0) {
                        topSearchRel.setVisibility(View.VISIBLE);
                        topSearchAdapter.setList(hotTop.getData());
                    } else {
                        topSearchRel.setVisibility(View.GONE);
                    }
                    break;
                case HandlerConstant.SEARCH_KEYLIST:
                    HotTop keyList = (HotTop) msg.obj;
                    // Read when the answer arrives. setList gets the box's current text, not the
                    // text the request was made for.
                    String key = etKey.getText().toString().trim();
                    // a late answer after the box was cleared is dropped
                    if (keyList != null && keyList.isSussess() && keyList.getData() != null && !key.isEmpty()) {
                        searchKeyAdapter.setList(keyList.getData(), key);
                    }
                    break;
                case HandlerConstant.REQUST_ERROR:
                    // Adding "" turns a null obj into "null" instead of failing as toString would.
                    ToastUtil.showLong(msg.obj + "");
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(activity, R.color.home_back);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
        HttpMethod.getHotSearch(handler);
    }

    private void initView() {
        searchPersenter = new SearchPersenter(this);
        historyRel = findViewById(R.id.history_rel);
        String searchHide = getIntent().getStringExtra("searchHide");
        if (!TextUtils.isEmpty(searchHide)) {
            etKey.setHint(searchHide);
        }
        // A single listener serves both the hot-search list and the suggestion list, so a tap on
        // either searches the same way.
        TopSearchAdapter.OnKeyClickListener onKeyClickListener = new TopSearchAdapter.OnKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                search(key);
            }
        };
        topSearchAdapter = new TopSearchAdapter(this, onKeyClickListener);
        topSearchRecy.setLayoutManager(new LinearLayoutManager(this));
        topSearchRecy.setAdapter(topSearchAdapter);
        searchKeyAdapter = new SearchKeyAdapter(this, onKeyClickListener);
        atPresentRecy.setLayoutManager(new LinearLayoutManager(this));
        atPresentRecy.setAdapter(searchKeyAdapter);
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the raw length, so text of spaces only shows the clear image even though
                // the trimmed key is empty and the history stays shown.
                cancelImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                String key = s.toString().trim();
                // while there is text the suggestions take the place of history and hot searches
                if (key.isEmpty()) {
                    atPresentRecy.setVisibility(View.GONE);
                    relSearch.setVisibility(View.VISIBLE);
                } else {
                    relSearch.setVisibility(View.GONE);
                    atPresentRecy.setVisibility(View.VISIBLE);
                    // One request per text change that leaves non-blank text; there is no delay or
                    // merging between keystrokes.
                    HttpMethod.getSearchKeyList(key, handler);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etKey.setOnEditorActionListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SearchResultActivity adds to the history too
        showHistory();
    }

    /**
     * Hides the whole history block when SearchPersenter holds no keys, and rebuilds the tags on
     * each call, so it can follow addTabKey or clearTabKey directly.
     */
    private void showHistory() {
        List<String> keys = searchPersenter.getTabKeys();
        historyRel.setVisibility(keys.isEmpty() ? View.GONE : View.VISIBLE);
        tagHoistory.setTags(keys, new TagsLayout.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                search(tag);
            }
        });
    }

    /**
     * The key is stored before the result screen starts, so it is already in the history when
     * onResume runs again.
     */
    private void search(String key) {
        //添加历史记录
        searchPersenter.addTabKey(key);
        lockKey(etKey);
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("keys", key);
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A blank search is refused with a toast. Both paths return false, so the editor still
        // does its own handling of the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = etKey.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                ToastUtil.showLong("请输入您想看的内容！");
                return false;
            }
            search(key);
        }
        return false;
    }

    @OnClick({R.id.cancel_image, R.id.tv_cancle, R.id.img_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_image:
                etKey.setText("");
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.img_remove:
                // showHistory is called right after clearing, so the now empty history block is
                // hidden at once.
                searchPersenter.clearTabKey();
                showHistory();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a late answer does not reach this screen's views after it is
        // destroyed.
        removeHandler(handler);
    }
}
