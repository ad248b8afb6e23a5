/*
 * Shows search results for a keyword received in the "keys" extra, as one swipeable page per
 * channel plus two fixed pages. onCreate binds the views, puts the keyword in the edit box, then
 * either requests the channel list or shows a no-network panel whose reload button retries. The
 * channel reply arrives through handler, which builds fragmentList and titleList; the pager
 * adapter and the tab navigator both index these parallel lists. A tab click or the keyboard's
 * search action pushes a keyword into the selected page's SearchResultFragment, and a search also
 * records the keyword through SearchPersenter.
 */
package com.lannevan.soft.lfd.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.fragment.main.SearchResultFragment;
import com.lannevan.soft.lfd.persenter.main.SearchPersenter;
import com.lannevan.soft.lfd.utils.NetWorkUtils;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.view.tablayout.ColorFlipPagerTitleView;
import com.lannevan.soft.lfd.view.tablayout.CommonNavigator;
import com.lannevan.soft.lfd.view.tablayout.CommonNavigatorAdapter;
import com.lannevan.soft.lfd.view.tablayout.HXLinePagerIndicator;
import com.lannevan.soft.lfd.view.tablayout.IPagerIndicator;
import com.lannevan.soft.lfd.view.tablayout.IPagerTitleView;
import com.lannevan.soft.lfd.view.tablayout.MagicIndicator;
import com.lannevan.soft.lfd.view.tablayout.ViewPagerHelper;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.RecommendChanalBean;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.tablayout)
    MagicIndicator magicIndicator;
    @BindView(R.id.result_pager)
    ViewPager resultPager;
    @BindView(R.id.no_edit_image)
    ImageView noEditImage;
    @BindView(R.id.reload)
    TextView reload;
    @BindView(R.id.nonet_lin)
    LinearLayout nonetLin;
    private SearchPersenter searchPersenter;
    /**
     * Parallel to titleList: index i in both lists is the same page, so they must always grow
     * together.
     */
    private List<SearchResultFragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Starts as the intent keyword and is replaced by the trimmed text on each keyboard search.
     */
    private String strKey;
    /**
     * Index of the last tab clicked.
     */
    private int pagePosition = 0;
    /**
     * Receives the channel-list reply requested in initdata; the progress dialog is closed first,
     * whatever the message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtil.closeProgress();
            // Only RECOMMEND_CHANAL is handled. A code other than 200 is just logged, and null data
            // leaves the pager without pages.
            if (msg.what == HandlerConstant.RECOMMEND_CHANAL) {
                RecommendChanalBean recommendChanalBean = (RecommendChanalBean) msg.obj;
                if (recommendChanalBean != null) {
                    if (recommendChanalBean.getCode() == 200) {
                        if (recommendChanalBean.getData() != null) {
                            inittablayout(recommendChanalBean.getData());
                        }
                    } else {
                        Log.e("SelectFragmentPersenter", "error" + recommendChanalBean.getDesc());
                    }
                }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(activity, R.color.home_back);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        initView();
        initdata();
    }

    private void initdata() {
        // Offline, the reload button re-runs this method, so a retry after the connection returns
        // goes down the request branch.
        if (NetWorkUtils.isNetworkConnected(this)) {
            nonetLin.setVisibility(View.GONE);
            DialogUtil.showProgress(this, "正在搜索...");
            HttpMethod.getRecommendChannel(handler);
        } else {
            nonetLin.setVisibility(View.VISIBLE);
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initdata();
                }
            });
        }
    }

    private void inittablayout(List<RecommendChanalBean.DataBean> data) {

        // An empty channel list returns before anything is added, so even the two fixed pages are
        // not created.
        if (data.size() <= 0) {
            return;
        }
        //推荐
        for (int i = 0; i < data.size(); i++) {
            // Each channel page is given its name, its id and the keyword as it stands now; for
            // example, 3 channels give pages 0 to 2, followed by the reading page at 3 and the
            // user page at 4.
            fragmentList.add(new SearchResultFragment(data.get(i).getName(), data.get(i).getId(), strKey));
            titleList.add(data.get(i).getName());
        }
        //阅读
        fragmentList.add(new SearchResultFragment("阅读", "阅读", strKey));
        titleList.add("阅读");
        //用户
        fragmentList.add(new SearchResultFragment("用户", "用户", strKey));
        titleList.add("用户");
        MyFragmentPageAdapter myFragmentPageAdapter = new MyFragmentPageAdapter(getSupportFragmentManager());
        resultPager.setAdapter(myFragmentPageAdapter);
        // The limit equals the page count, so every page stays alive off screen and its fragment
        // keeps its state while swiping.
        resultPager.setOffscreenPageLimit(fragmentList.size());

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(SearchResultActivity.this, true);
                colorFlipPagerTitleView.setText(titleList.get(index));
                colorFlipPagerTitleView.setTextSize(15);
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_60ffffff));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab click passes the edit box's current text, not strKey, to the
                        // tapped page, along with that page's title.
                        pagePosition = index;
                        resultPager.setCurrentItem(index);
                        SearchResultFragment fragment = fragmentList.get(pagePosition);
                        fragment.setKey(etKey.getText().toString(), titleList.get(pagePosition));
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ScreenUtils.dpToPx(4));
                indicator.setLineWidth(ScreenUtils.dpToPx(16));
                indicator.setRoundRadius(ScreenUtils.dpToPx(2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                return indicator;
            }
        });

        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, resultPager);
    }

    private void initView() {
        searchPersenter = new SearchPersenter(this);
        Intent intent = getIntent();
        strKey = intent.getStringExtra("keys");
        // The watcher is attached before setText below, so the initial keyword already shows the
        // clear icon.
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor after the last character each time the text changes.
                etKey.setSelection(s.length());
                if (s.length() > 0) {
                    noEditImage.setVisibility(View.VISIBLE);
                } else {
                    noEditImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A keyword in the extra prefills the box; without one the box starts empty.
        etKey.setText(strKey);
        etKey.setOnEditorActionListener(this);
    }

    @OnClick({R.id.tv_cancle, R.id.no_edit_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.no_edit_image:
                etKey.setText("");
                break;
        }
    }

    /**
     * Reads the activity's lists directly, so both lists must be fully built before setAdapter is
     * called.
     */
    class MyFragmentPageAdapter extends FragmentPagerAdapter {
        public MyFragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    private void setkey(int position) {
        // Sends strKey, the last keyword searched for, to the page at position together with that
        // page's title.
        SearchResultFragment fragment = fragmentList.get(position);
        fragment.setKey(strKey, titleList.get(position));
    }

    public void setTab(String tabTitle) {
        for (int i = 0; i < titleList.size(); i++) {
            if (titleList.get(i).equals(tabTitle)) {
                resultPager.setCurrentItem(i);
                setkey(i);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            strKey = etKey.getText().toString().trim();
            if (TextUtils.isEmpty(strKey)) {
                ToastUtil.showLong("请输入您想看的内容！");
                return false;
            }
            lockKey(etKey);
            //添加历史记录
            searchPersenter.addTabKey(strKey);

            // The search is applied to the page currently shown in the pager; while there are no
            // pages yet, those that initdata builds take strKey.
            if (fragmentList.size() > 0) {
                setkey(resultPager.getCurrentItem());
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is passed to removeHandler after super.onDestroy().
        removeHandler(handler);
    }
}
