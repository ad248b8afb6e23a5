/*
 * Shows a two-tab screen of followed users and fans, titled with the name passed in the intent.
 * onCreate binds the views, reads the intent extras, builds both list fragments and then connects
 * the pager to a tab navigator whose labels carry the counts. titleList is shared by the navigator
 * adapter and setFollowNum, which edits the follow count in place, pushes the new labels to the
 * navigator and forwards the change to the fragments. initData has to run before initpager,
 * because the pager and its labels use the fragments and counts it sets.
 */
package com.lannevan.soft.lfd.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.fragment.user.FollowUserFragment;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.view.MyViewPager;
import com.lannevan.soft.lfd.view.tablayout.ColorFlipPagerTitleView;
import com.lannevan.soft.lfd.view.tablayout.CommonNavigator;
import com.lannevan.soft.lfd.view.tablayout.CommonNavigatorAdapter;
import com.lannevan.soft.lfd.view.tablayout.HXLinePagerIndicator;
import com.lannevan.soft.lfd.view.tablayout.IPagerIndicator;
import com.lannevan.soft.lfd.view.tablayout.IPagerTitleView;
import com.lannevan.soft.lfd.view.tablayout.MagicIndicator;
import com.lannevan.soft.lfd.view.tablayout.ViewPagerHelper;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowListActivity extends BaseActivity {
    @BindView(R.id.img_bank)
    ImageView imgBank;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.magicindicator)
    MagicIndicator magicindicator;
    @BindView(R.id.pager)
    MyViewPager pager;
    /**
     * Kept as a field so setFollowNum can push relabelled titles after the pager is built.
     */
    private CommonNavigator commonNavigator;
    private int sign;
    private List<TextView> tvList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private int pageIndex;
    private int followNum, fansNum;
    private FollowUserFragment fensFragment,followUserFragment;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.home_back);
        setContentView(R.layout.activity_follow_list);

        // Views have to be bound before initData, which writes to tvTitle.
        ButterKnife.bind(this);
        initview();
        initData();
        initpager();
        initclick();
    }

    private void initclick() {
        imgBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initview() {

    }

    private void initData() {
        // Missing int extras default to 0, so the tab labels then show a count of zero.
        sign = getIntent().getIntExtra("Sign", 0);
        name = getIntent().getStringExtra("name");
        fansNum = getIntent().getIntExtra("fansNum", 0);
        followNum = getIntent().getIntExtra("followNum", 0);
        tvTitle.setText(name);
        // Argument 1 builds the follow-tab fragment and 2 the fans-tab fragment; their order in
        // fragmentList decides which tab each one sits under.
        followUserFragment =new FollowUserFragment(1);
        fensFragment =new FollowUserFragment(2);
    }


    private void initpager() {
        // Both guards only fill empty lists, so calling this again reuses the first pair of titles
        // and fragments instead of appending duplicates.
        if (titleList.size() <= 0) {
            titleList.add("关注 " + followNum);
            titleList.add("粉丝 " + fansNum);
        }
        if (fragmentList.size() <= 0) {
            fragmentList.add(followUserFragment);
            fragmentList.add(fensFragment);
        }
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.setOffscreenPageLimit(fragmentList.size());

        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Title views are built per index from titleList, so each label shows whatever
                // that list holds when the navigator asks for it.
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(FollowListActivity.this, true);
                colorFlipPagerTitleView.setText(titleList.get(index));
                colorFlipPagerTitleView.setTextSize(15);
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_60ffffff));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping title index 1 stores 1 and moves the pager to fragmentList entry
                        // 1, the fans fragment.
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
                indicator.setLineHeight(ScreenUtils.dpToPx(4));
                indicator.setLineWidth(ScreenUtils.dpToPx(16));
                indicator.setRoundRadius(ScreenUtils.dpToPx(2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(false);
        magicindicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicindicator, pager);
        pager.setCurrentItem(sign == 2 ? 1 : 0);
    }

    //默认titleList集合中有两个值“"关注 " + followNum”和"粉丝 " + fansNum”，若逻辑有改变，改动这里也得同时修改
    public void setFollowNum(int num, int sign, int id) {
        // num 0 lowers the follow count by one: with followNum 5 the first label is rebuilt with 4
        // and sent to the navigator. Only index 0 changes; the fans label keeps its starting
        // count.
        if (num == 0) {
            followNum--;
            titleList.set(0, "关注 " + followNum);
            commonNavigator.updateTexts(titleList);
            // The sign parameter shadows the field of the same name; a value of 2 also removes the
            // user with this id from the follow tab's list.
            if (sign == 2) {
                followUserFragment.deleteItem(id);
            }
        } else if (num == 1) {
            followNum++;
            titleList.set(0, "关注 " + followNum);
            commonNavigator.updateTexts(titleList);
            if (sign == 2) {
                followUserFragment.refreshGZItem();
            }
        }
        // Runs whatever num is, so a sign 1 call always refreshes the fans tab entry for this id.
        if (sign == 1) {
            fensFragment.refreshfensi(id);
        }
    }

    /**
     * Reads fragmentList on every call, so it serves whichever fragments initpager placed there.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Blank because the tab labels come from the navigator's title views, not from the
            // adapter.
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
