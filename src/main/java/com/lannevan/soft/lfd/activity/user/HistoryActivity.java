/*
 * Shows two paged history lists, video first and reading second, with an edit mode for selecting
 * and deleting entries. The activity owns one instance of each fragment in fragmentList, and a
 * FragmentPagerAdapter serves those instances to the ViewPager. Tab clicks and swipes both update
 * isCheckFragment, restyle the tabs and leave edit mode. Edit, select-all and delete clicks go to
 * whichever fragment is current, and fragments report back through setActivityDelete and
 * DeleteCompile.
 */
package com.lannevan.soft.lfd.activity.user;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.fragment.read.BookHistoryFragment;
import com.lannevan.soft.lfd.fragment.read.VideoHistroyFragment;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//浏览历史记录（阅读，视频）
public class HistoryActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.tv_video_history)
    TextView tvVideoHistory;
    @BindView(R.id.tv_read_history)
    TextView tvReadHistory;
    @BindView(R.id.tv_checkAll)
    TextView tvCheckAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.checkAll_lin)
    LinearLayout checkAllLin;
    @BindView(R.id.hisrory_viewpager)
    ViewPager hisroryViewpager;

    /**
     * These values double as indexes into fragmentList, so they must match the order initData adds
     * fragments in: 0 is the video fragment, 1 the reading one.
     */
    private int VIDEO = 0;          //视频
    private int BOOK = 1;           //阅读

    private boolean isDelete;           //是否编辑
    private boolean isCheckAll;         //是否全选
    private int isCheckFragment;        //当前显示的fragment


    /**
     * The one store of the fragment instances; the adapter and the casts in setCheckAll,
     * setDeleteType and DeleteData all read from it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private VideoHistroyFragment videoHistroyFragment;
    private BookHistoryFragment bookHistoryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.home_back);
        setContentView(R.layout.activity_history);
        // Registration needs at least one @Subscribe method on this class, which onEvent supplies.
        EventBus.getDefault().register(this);
        // Views are bound here, so every init step below that touches a view must run after this
        // call.
        ButterKnife.bind(this);
        // Fragments must be in the list before initViewPager, since the adapter's getCount reads
        // the list size.
        initData();
        initClick();
        initViewPager();
        initlistnear();
    }

    private void initData() {
        fragmentList.add(new VideoHistroyFragment());
        fragmentList.add(new BookHistoryFragment());


    }

    private void initClick() {
        backImage.setOnClickListener(this);
        tvVideoHistory.setOnClickListener(this);
        tvReadHistory.setOnClickListener(this);
        tvCompile.setOnClickListener(this);
        tvCheckAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    private void initViewPager() {
        hisroryViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }

    private void initlistnear() {
        hisroryViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe takes the same route as a tab click: restyle the tabs, then leave edit
                // mode so the new page starts with nothing selected.
                isCheckFragment = position;
                setCheckTitle();
                isDelete = false;
                setDeleteType();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.tv_video_history:
                isCheckFragment = VIDEO;
                setCheckTitle();
                isDelete = false;
                setDeleteType();
                break;
            case R.id.tv_read_history:
                isCheckFragment = BOOK;
                setCheckTitle();
                isDelete = false;
                setDeleteType();
                break;
            case R.id.tv_compile:
                // Toggles edit mode; setDeleteType clears select-all both on entering and on
                // leaving.
                isDelete = !isDelete;
                setDeleteType();
                break;
            case R.id.tv_checkAll:
                // Flips from the last known state, which setActivityDelete may have overwritten
                // from the fragment's side.
                isCheckAll = !isCheckAll;
                setCheckAll();
                break;
            case R.id.tv_delete:
                DeleteData();
                break;

        }
    }

    //删除数量
    public void setActivityDelete(boolean isCheckAll, int size) {
        // Keeps the local flag in step with what the fragment reports, so the next select-all
        // click flips from the real state.
        this.isCheckAll = isCheckAll;
        tvCheckAll.setText(isCheckAll ? "取消全选" : "全选");
        setDeleteSize(size);
    }

//    调整点击颜色，显示
    private void setCheckTitle() {
        tvVideoHistory.setTextColor(isCheckFragment == VIDEO ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_60ffffff));
        tvVideoHistory.setTypeface(isCheckFragment == VIDEO ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvReadHistory.setTextColor(isCheckFragment == BOOK ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_60ffffff));
        tvReadHistory.setTypeface(isCheckFragment == BOOK ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        // Moves the pager to match a tab click; after a swipe the pager is already on this page.
        hisroryViewpager.setCurrentItem(isCheckFragment);

    }

    //设置删除的数量
    private void setDeleteSize(int size) {
        // For example, size 3 gives "删除(3)" in the highlight color, while 0 or less shows plain
        // "删除" in the dimmed color.
        tvDelete.setText(size > 0 ? "删除(" + size + ")" : "删除");
        tvDelete.setTextColor(size > 0 ? getResources().getColor(R.color.color_FE404D) : getResources().getColor(R.color.color_40ffffff));
    }

    //显示全选
    private void setCheckAll() {
        tvCheckAll.setText(isCheckAll ? "取消全选" : "全选");
        if (isCheckFragment == VIDEO) {
            // The fragment is cast from the list on first use; the cast holds only while index 0
            // is the video fragment.
            if (videoHistroyFragment == null) {
                videoHistroyFragment = (VideoHistroyFragment) fragmentList.get(isCheckFragment);
            }
            videoHistroyFragment.setCheckAll(isCheckAll);
        } else if (isCheckFragment == BOOK) {
            if (bookHistoryFragment == null) {
                bookHistoryFragment = (BookHistoryFragment) fragmentList.get(isCheckFragment);
            }
            bookHistoryFragment.setCheckAll(isCheckAll);
        }
    }

    //     设置删除编辑状态
    private void setDeleteType() {
        tvCompile.setText(isDelete ? "完成" : "编辑");
        // Any mode change drops select-all and resets the delete button to its zero-count look.
        isCheckAll = false;
        tvCheckAll.setText("全选");
        tvDelete.setText("删除");
        tvDelete.setTextColor(getResources().getColor(R.color.color_40ffffff));
        // The enter animation plays only when the select bar appears; hiding it is immediate.
        if (isDelete) {
            checkAllLin.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_enter_anim));
        }
        checkAllLin.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        if (isCheckFragment == VIDEO) {
            // Unlike setCheckAll, this always fetches the fragment from the list again before
            // telling it the new mode.
            videoHistroyFragment = (VideoHistroyFragment) fragmentList.get(isCheckFragment);
            videoHistroyFragment.setDelete(isDelete);
        } else if (isCheckFragment == BOOK) {
            bookHistoryFragment = (BookHistoryFragment) fragmentList.get(isCheckFragment);
            bookHistoryFragment.setDelete(isDelete);
        }
    }

    //    删除的具体方法
    private void DeleteData() {
        if (isCheckFragment == VIDEO) {
            if (videoHistroyFragment == null) {
                videoHistroyFragment = (VideoHistroyFragment) fragmentList.get(isCheckFragment);
            }
            // The removal is left to the fragment; this activity only picks which fragment gets
            // the call.
            videoHistroyFragment.DeteleData();
        } else if (isCheckFragment == BOOK) {
            if (bookHistoryFragment == null) {
                bookHistoryFragment = (BookHistoryFragment) fragmentList.get(isCheckFragment);
            }
            bookHistoryFragment.DeteleData();
        }
    }

    //删除完成
    public void DeleteCompile() {
        // Leaving edit mode after a delete reuses setDeleteType, so the bar hides and the labels
        // and count reset.
        isDelete = false;
        setDeleteType();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusType eventBusType) {


    }


    /**
     * getItem returns the prebuilt fragments from fragmentList rather than creating new ones, and
     * the page count follows the list size.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
