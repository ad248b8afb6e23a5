/*
 * Builds the profile tab. onCreate decides whether the back button shows, creates the
 * UserPersenter and sets up the two-tab pager, and onResume calls loadUser on every return.
 * loadUser does one of three things: it resets the header to the signed-out state, shows the
 * no-network panel with a retry, or asks the presenter for the user. showUserInfo fills the header
 * and caches the profile in userBean. The editor and follow-list taps act only once that cache is
 * filled. The settings icon opens a bottom sheet whose entries start help, feedback or about.
 */
package com.lannevan.soft.lfd.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.UserInfo;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.Util;
import com.ixlevan.utils.library.view.CircleImageView;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.fragment.user.LookHistoryFragment;
import com.lannevan.soft.lfd.fragment.user.MyLikeFragment;
import com.lannevan.soft.lfd.persenter.user.UserPersenter;
import com.lannevan.soft.lfd.utils.NetWorkUtils;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.lannevan.soft.lfd.view.MyViewPager;
import com.lannevan.soft.lfd.view.tablayout.ColorFlipPagerTitleView;
import com.lannevan.soft.lfd.view.tablayout.CommonNavigator;
import com.lannevan.soft.lfd.view.tablayout.CommonNavigatorAdapter;
import com.lannevan.soft.lfd.view.tablayout.HXLinePagerIndicator;
import com.lannevan.soft.lfd.view.tablayout.IPagerIndicator;
import com.lannevan.soft.lfd.view.tablayout.IPagerTitleView;
import com.lannevan.soft.lfd.view.tablayout.MagicIndicator;
import com.lannevan.soft.lfd.view.tablayout.ViewPagerHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 我的: the signed-in user's profile (from UserPersenter.getUser, fetched again whenever the screen
 * comes back), follow and fans counts opening FollowListActivity, the watch history and likes
 * tabs, editing, messages and the settings sheet (help, feedback, about). Opened from a comment or
 * search row (extra "isComment" 1) it shows a back button; as the fourth tab it has none.
 */
public class UserActivity extends BaseActivity {

    /**
     * Indexed by constellation minus one. A profile value of 1 picks 白羊座 and 12 picks 双鱼座; values
     * outside 1 to 12 hide the label.
     */
    private static final String[] CONSTELLATIONS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    @BindView(R.id.pager)
    MyViewPager pager;
    @BindView(R.id.reload)
    TextView reload;
    @BindView(R.id.nonet_lin)
    LinearLayout nonetLin;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.margic_indicator)
    MagicIndicator margicIndicator;
    @BindView(R.id.isNewMessage)
    View isNewMessage;

    private UserPersenter userPersenter;
    /**
     * The profile last shown; null until the first answer (and while signed out).
     */
    private UserInfo.DataBean userBean;
    /**
     * Paired with fragmentList by index: tab i shows titleList[i] and pages to fragmentList[i].
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.home_back);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        // The back button shows only when "isComment" is 1. A missing extra reads as 0, so the
        // button stays hidden.
        imgBack.setVisibility(getIntent().getIntExtra("isComment", 0) == 1 ? View.VISIBLE : View.GONE);
        // nothing tells which messages were read, so no unread mark is shown
        isNewMessage.setVisibility(View.GONE);
        // Created before the first onResume, because loadUser calls it from there.
        userPersenter = new UserPersenter(this);
        initpager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // counts and profile may have changed on the screens this one opened
        loadUser();
    }

    /**
     * Called on each resume and on reload taps. It checks sign-in first, then the network.
     */
    private void loadUser() {
        if (!MyApplication.isLogin()) {
            // Clearing the cache makes the next signed-in load show the progress dialog again. It
            // also keeps the follow lists from using another account's counts.
            userBean = null;
            tvName.setText("点击登录");
            tvId.setText("");
            tvRemark.setText("");
            tvSex.setVisibility(View.GONE);
            tvAge.setVisibility(View.GONE);
            tvXz.setVisibility(View.GONE);
            tvFans.setText("0");
            tvFocus.setText("0");
            imgHead.setImageResource(R.mipmap.user_default);
            return;
        }
        if (NetWorkUtils.isNetworkConnected(this)) {
            nonetLin.setVisibility(View.GONE);
            // The dialog shows only while nothing is cached. Later resumes refresh quietly, with
            // the previous values still on screen.
            if (userBean == null) {
                DialogUtil.showProgress(this, "数据加载中");
            }
            userPersenter.getUser();
        } else {
            nonetLin.setVisibility(View.VISIBLE);
            // The retry simply re-runs loadUser, so it re-checks sign-in as well as the network.
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadUser();
                }
            });
        }
    }

    /**
     * Fills the header from the profile: avatar, name (a phone number masked 3+****+4), ID,
     * signature, sex, age from the birth year, constellation and the two counts.
     */
    public void showUserInfo(UserInfo.DataBean data) {
        // A null profile leaves the header and the cache as they were.
        if (data == null) {
            return;
        }
        userBean = data;
        Glide.with(this).load(StringUtils.getImageUrl(data.getImgurl()))
                .apply(new RequestOptions().placeholder(R.mipmap.user_default).error(R.mipmap.user_default))
                .into(imgHead);
        String nickName = data.getNickname();
        if (!TextUtils.isEmpty(nickName) && Util.isPhoneNumber(nickName)) {
            // A phone-number nickname keeps its first three and last four characters, e.g.
            // 13800000000 becomes 138****0000.
            tvName.setText(nickName.substring(0, 3) + "****" + nickName.substring(nickName.length() - 4));
        } else {
            tvName.setText(nickName);
        }
        tvId.setText("ID:" + data.getCode());
        // An empty signature is replaced by a fixed default sentence.
        tvRemark.setText(TextUtils.isEmpty(data.getIntroduction()) ? "该用户很高冷，没有留下个性签名。" : data.getIntroduction());
        Drawable drawable = null;
        // Sex 1 shows 男 with the boy icon, and 2 shows 女 with the girl icon. Any other value
        // leaves drawable null, which hides the label.
        if (data.getSex() == 1) {
            tvSex.setText("男");
            drawable = getResources().getDrawable(R.mipmap.icon_boy);
        } else if (data.getSex() == 2) {
            tvSex.setText("女");
            drawable = getResources().getDrawable(R.mipmap.icon_girl);
        }
        // The icon is set even when null, so an icon from an earlier profile is cleared.
        tvSex.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        tvSex.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        String birthday = data.getBirthday();
        // The first four characters are read as the birth year, and the age is the current year
        // minus that year. Month and day are ignored, so before the birthday the age shown is one
        // higher than the exact age.
        if (!TextUtils.isEmpty(birthday) && birthday.length() >= 10) {
            int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
            tvAge.setText(age + "岁");
            tvAge.setVisibility(View.VISIBLE);
        } else {
            tvAge.setVisibility(View.GONE);
        }
        // The range check keeps the array index within 0 to 11.
        if (data.getConstellation() >= 1 && data.getConstellation() <= 12) {
            tvXz.setText(CONSTELLATIONS[data.getConstellation() - 1]);
            tvXz.setVisibility(View.VISIBLE);
        } else {
            tvXz.setVisibility(View.GONE);
        }
        tvFans.setText(String.valueOf(data.getFansCount()));
        tvFocus.setText(String.valueOf(data.getFollowCount()));
    }

    @OnClick({R.id.img_head, R.id.tv_fans, R.id.tv_focus, R.id.img_back, R.id.img_setting, R.id.tv_edit,
            R.id.tvmessage, R.id.fensi, R.id.guanzhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_setting:
                showSetting();
                break;
            case R.id.tvmessage:
                // Messages open without the sign-in check.
                setClass(NewsActivity.class);
                break;
            case R.id.img_head:
            case R.id.tv_edit:
                // The editor opens only once the profile is cached. Signed out, signIn opens the
                // login screen instead.
                if (signIn()) {
                    setClass(UserInfoActivity.class);
                }
                break;
            case R.id.tv_focus:
            case R.id.guanzhu:
                // Both the number and its label open the list: 1 for the follows and 2 for the
                // fans.
                openFollowList(1);
                break;
            case R.id.tv_fans:
            case R.id.fensi:
                openFollowList(2);
                break;
        }
    }

    /**
     * Signed in with the profile loaded; otherwise opens the sign-in screen (when signed out).
     */
    private boolean signIn() {
        // When signed in but not yet loaded, this returns false without opening anything, so the
        // tap does nothing.
        if (!MyApplication.isLogin()) {
            setClass(LoginActivity.class);
            return false;
        }
        return userBean != null;
    }

    /**
     * @param sign 1 the people followed, 2 the fans (the tab FollowListActivity opens on)
     */
    private void openFollowList(int sign) {
        if (!signIn()) {
            return;
        }
        Intent intent = new Intent(this, FollowListActivity.class);
        intent.putExtra("Sign", sign);
        // The name and both counts come from the cached profile, so the list screen can show them
        // without another request.
        intent.putExtra("name", userBean.getNickname());
        intent.putExtra("fansNum", userBean.getFansCount());
        intent.putExtra("followNum", userBean.getFollowCount());
        startActivity(intent);
    }

    /**
     * The settings sheet: help, feedback and about.
     */
    private void showSetting() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_user_setting);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The sheet is as wide as the screen and sits at the bottom.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the switch, so every entry closes the sheet.
                // Cancel matches no case and only closes it.
                dialog.dismiss();
                switch (v.getId()) {
                    case R.id.tv_help:
                        setClass(HelpListActivity.class);
                        break;
                    case R.id.tv_feedback:
                        setClass(FeedBackActivity.class);
                        break;
                    case R.id.tv_about:
                        setClass(AbountActivity.class);
                        break;
                }
            }
        };
        dialog.findViewById(R.id.tv_help).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_feedback).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_about).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(listener);
        dialog.show();
    }

    /**
     * Builds the history and likes tabs. Titles and fragments are added in the same order, and the
     * navigator reads titleList while the adapter reads fragmentList.
     */
    private void initpager() {
        titleList.add("观看历史");
        titleList.add("我的点赞");
        fragmentList.add(new LookHistoryFragment());
        fragmentList.add(new MyLikeFragment());
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The limit equals the page count, so both fragments stay alive and keep their state when
        // switching tabs.
        pager.setOffscreenPageLimit(fragmentList.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(UserActivity.this, true);
                titleView.setText(titleList.get(index));
                titleView.setTextSize(15);
                titleView.setNormalColor(getResources().getColor(R.color.color_60ffffff));
                titleView.setSelectedColor(getResources().getColor(R.color.white));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap moves the pager. ViewPagerHelper.bind below makes swipes
                        // move the indicator.
                        pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ScreenUtils.dpToPx(4));
                indicator.setLineWidth(ScreenUtils.dpToPx(16));
                // A 2dp radius on a 4dp-high line rounds its ends fully.
                indicator.setRoundRadius(ScreenUtils.dpToPx(2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(false);
        margicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(margicIndicator, pager);
    }

    /**
     * Serves the pages from the activity's fragmentList. Titles are drawn by the navigator, so
     * getPageTitle returns an empty string.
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
