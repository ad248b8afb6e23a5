/*
 * Shows a three-tab ranking screen: a ViewPager holds two HotterFragment pages and one
 * BookAannouncementFragment page, and a MagicIndicator tab strip above it shows one title per
 * page. titleList and fragmentList are parallel lists, so index i of one matches index i of the
 * other, and both adapters take their counts from them. Tapping a title stores its index in the
 * static pageIndex before switching pages. setTopOne reads pageIndex to pick the header text, and
 * loads the given entry's image into the round head view and into backImage.
 */
package com.lannevan.soft.lfd.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.fragment.main.HotterFragment;
import com.lannevan.soft.lfd.fragment.read.BookAannouncementFragment;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.lannevan.soft.lfd.view.tablayout.ColorFlipPagerTitleView;
import com.lannevan.soft.lfd.view.tablayout.CommonNavigator;
import com.lannevan.soft.lfd.view.tablayout.CommonNavigatorAdapter;
import com.lannevan.soft.lfd.view.tablayout.HXLinePagerIndicator;
import com.lannevan.soft.lfd.view.tablayout.IPagerIndicator;
import com.lannevan.soft.lfd.view.tablayout.IPagerTitleView;
import com.lannevan.soft.lfd.view.tablayout.MagicIndicator;
import com.lannevan.soft.lfd.view.tablayout.ViewPagerHelper;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.HotTop;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.view.OvalImageViews;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多热播排行榜  小说短视频 短剧
 */

public class MoreHotterActivity extends BaseActivity {


    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.img_head)
    OvalImageViews imgHead;
    @BindView(R.id.tv_seniority_name)
    TextView tvSeniorityName;
    @BindView(R.id.tv_seniority_content)
    TextView tvSeniorityContent;
    @BindView(R.id.magicindicator)
    MagicIndicator magicindicator;
    @BindView(R.id.back_image)
    ImageView backImage;
    /**
     * Resolved URL most recently loaded by setTopOne, compared against each new entry's image URL.
     */
    private String headImgUri="";
    /**
     * Static, so one value is shared by every instance of this activity and outlives it. It
     * follows the visible page (reset in initView, set on every page change), and setTopOne reads
     * it to choose the header text.
     */
    public static int pageIndex = 0;
    /**
     * The top entry of each page's ranking, once that page has loaded; shown when its page is.
     */
    private HotTop.DataBean[] topOnes = new HotTop.DataBean[3];
    /**
     * Tab titles, kept in the same order as fragmentList, so adding a page needs an entry in both
     * lists.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(activity);
        setContentView(R.layout.activity_more_hotter);
        // Binding must follow setContentView because the lookups search the inflated layout, and
        // initView must follow binding because it uses pager and magicindicator.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {

        titleList.add("视频热播榜");
        titleList.add("视频飙升榜");
        titleList.add("小说榜");
        // Two separate HotterFragment instances back the first two tabs; they are created once
        // here and returned again by the adapter on every getItem call.
        fragmentList.add(HotterFragment.newInstance(0));
        fragmentList.add(HotterFragment.newInstance(1));
        fragmentList.add(new BookAannouncementFragment());

        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 2 keeps every page alive from any position: from page 0,
        // pages 1 and 2 both stay attached, so switching tabs does not tear down a page's view.
        pager.setOffscreenPageLimit(2);
        pageIndex = 0;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                if (topOnes[position] != null) {
                    setTopOne(topOnes[position]);
                }
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A new title view is built for each index, and the click listener below captures
                // that index as a constant.
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(MoreHotterActivity.this,true);
                colorFlipPagerTitleView.setText(titleList.get(index));
                colorFlipPagerTitleView.setTextSize(15);
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_60ffffff));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // pageIndex is written before the page switch, so later setTopOne calls
                        // pick the header for this tab.
                        pageIndex = index;
                        pager.setCurrentItem(pageIndex);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                // The line is 4dp high and 16dp wide with a 2dp corner radius, and dpToPx converts
                // each value to pixels for the current screen.
                indicator.setLineHeight(ScreenUtils.dpToPx(4));
                indicator.setLineWidth(ScreenUtils.dpToPx(16));
                indicator.setRoundRadius(ScreenUtils.dpToPx(2));
                // Separate interpolators control the start and end edges of the line as it moves
                // between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(false);
        magicindicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicindicator, pager);
    }

    @OnClick(R.id.img_bank)
    public void onViewClicked(View view) {
        switch (view.getId()) { // 返回按钮
            case R.id.img_bank:
                finish();
                break;
        }
    }

    /**
     * A page's ranking has loaded: keeps its top entry, and shows it if that page is the visible
     * one.
     */
    public void setTopOne(int page, HotTop.DataBean dataBean) {
        topOnes[page] = dataBean;
        if (page == pageIndex) {
            setTopOne(dataBean);
        }
    }

    /**
     * Refreshes the header from a ranking's top entry. The images are reloaded only when the
     * entry's image URL differs from headImgUri; the new URL is passed through
     * StringUtils.getImageUrl and then loaded into both imgHead and backImage. The header text
     * follows pageIndex: 0 gives the video hot list, 1 gives the rising list, and any other value,
     * such as 2, gives the novel list.
     */
    public void setTopOne(HotTop.DataBean dataBean) {
        if(!dataBean.getImgurl().equals(headImgUri)){
            headImgUri = StringUtils.getImageUrl(dataBean.getImgurl());
            Glide.with(this).load(headImgUri).into(imgHead);
            ImageLoaderUtil.addImageView(this,headImgUri,1,backImage);
        }

        if(pageIndex==0){
            tvSeniorityName.setText("小火剧热播榜");
            tvSeniorityContent.setText("实时播放量TOP50，每月更新一次");
        }else if(pageIndex==1){
            tvSeniorityName.setText("小火剧飙升榜");
            tvSeniorityContent.setText("实时播放量TOP50，24小时更新一次");
        }else {
            tvSeniorityName.setText("小说排行榜");
            tvSeniorityContent.setText("热度排行TOP50，每月更新一次");
        }
    }

    /**
     * Serves the prebuilt fragments by position; getPageTitle returns an empty string, and the
     * navigator draws the tab titles from titleList instead.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }
}
