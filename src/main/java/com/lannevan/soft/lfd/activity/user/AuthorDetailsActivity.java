/*
 * Shows an author's profile screen. On creation it reads the author id from the intent, requests
 * the profile over the network, and fills the header views, counts and a tabbed pager once the
 * response reaches the shared handler. That handler is the one return path for network results,
 * keyed by message code, and it also applies the outcome of follow requests. Following can start
 * from the text button or from an animated icon that appears only while the app bar is fully
 * collapsed. Each follow result is posted on EventBus so that open screens, this one included,
 * stay in step.
 */
package com.lannevan.soft.lfd.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.fragment.user.AuthorDetailLikeFragment;
import com.lannevan.soft.lfd.fragment.user.PlayletFragment;
import com.lannevan.soft.lfd.fragment.user.ShortVideoFragment;
import com.lannevan.soft.lfd.utils.NetWorkUtils;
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
import com.ixlevan.utils.library.bean.AuthorDetails;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.ResultFocusUserlBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;
import com.ixlevan.utils.library.util.Util;
import com.ixlevan.utils.library.view.CircleImageView;
import com.ixlevan.utils.library.view.ClickTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles clicks for its own views through onClick. It is registered on EventBus between onCreate
 * and onDestroy so that it can receive follow-state events.
 */
public class AuthorDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Author id taken from the intent extra "id". It is -1 when the extra is absent, and that
     * value is still sent to the server unchanged.
     */
    public int id;
    @BindView(R.id.tv_follow)
    ClickTextView tv_follow;
    @BindView(R.id.image_follow)
    ImageView imageFollow;
    @BindView(R.id.image_follow_rel)
    RelativeLayout imageFollowRel;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.tv_search_video)
    TextView tvSearchVideo;
    @BindView(R.id.praise_num)
    TextView praiseNum;
    @BindView(R.id.focus_num)
    TextView focusNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    @BindView(R.id.show_twoTab_rel)
    RelativeLayout showTwoTabRel = null;

    @BindView(R.id.nonet_lin)
    LinearLayout nonetLin = null;

    @BindView(R.id.reload)
    TextView reload;


    @BindView(R.id.praise_lin)
    LinearLayout praiseLin;
    @BindView(R.id.pager)
    MyViewPager pager;
    @BindView(R.id.magicindicator)
    MagicIndicator magicindicator;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Profile of the author being shown. It is null until the details response arrives, and the
     * click, scroll and event handlers all read it. The follow handling updates its fans count and
     * follow flag in place.
     */
    private AuthorDetails.DetailsBean detailsBean;
    private Drawable drawable;
    private int pageIndex;
    /**
     * Tab titles kept parallel to fragmentList. The navigator draws the title at index i, and the
     * pager shows the fragment at the same index.
     */
    private List<String> titleList = new ArrayList<String>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Receives every network result posted by HttpMethod with this handler. It always closes the
     * progress dialog first, so each request that opened one gets it closed whatever the outcome.
     * Returning false leaves the message for any further handling.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtil.closeProgress();
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    // REQUST_ERROR carries a plain message object, which is shown as a toast.
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                case HandlerConstant.AUTHOR_DETAILS_SUCCESS:
                    AuthorDetails authorDetails = (AuthorDetails) msg.obj;
                    if (authorDetails != null) {
                        if (authorDetails.isSussess()) {
                            // The assignment comes before the call so that showAuthor's null guard
                            // passes. showAuthor returns early while detailsBean is still null.
                            showAuthor(detailsBean = authorDetails.getData());
                        } else {
                            ToastUtil.showLong(authorDetails.getDesc());
                        }
                    }
                    break;
                case HandlerConstant.FOLLOW_SUCCESS:
                    FollowBean followBean = (FollowBean) msg.obj;
                    if (followBean != null) {
                        if (followBean.isSussess()) {
                            // isDid is the follow state after the request. The fans count is moved
                            // by one in that direction, so a response of true on 10 fans shows 11.
                            if (followBean.getData().isDid()) {
                                detailsBean.setFansCount(detailsBean.getFansCount() + 1);
                            } else {
                                detailsBean.setFansCount(detailsBean.getFansCount() - 1);
                            }
                            // Stores the new state before the broadcast below. When this activity
                            // then receives its own event 327, onEvent sees the states already
                            // equal and returns without counting twice.
                            detailsBean.setFollowUser(followBean.getData().isDid());
                            fansNum.setText(String.valueOf(detailsBean.getFansCount()));
                            if (detailsBean.isFollowUser()) {
                                imageFollow.setBackground(getResources().getDrawable(R.mipmap.icon_following));
                                tv_follow.setBackgroundResource(R.drawable.videodetail_nosubscription);
                                tv_follow.setText("已关注");
                            } else {
                                imageFollow.setBackground(getResources().getDrawable(R.mipmap.icon_follow));
                                tv_follow.setBackgroundResource(R.drawable.reading_comprehension_back);
                                tv_follow.setText("关注");
                            }
                        // 发送EventBus
                        ResultFocusUserlBean resultFocusUserlBean = new ResultFocusUserlBean();
                        // The event is keyed by the author id so that other listeners can match it
                        // against the author they show. A failed request (signed out) has no data
                        // and posts nothing.
                        resultFocusUserlBean.setSerialId(detailsBean.getId());
                        resultFocusUserlBean.setFocus(followBean.getData().isDid());
                        EventBus.getDefault().post(new EventBusType(327, resultFocusUserlBean));
                        }
                        ToastUtil.showLong(followBean.getDesc());
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is set before setContentView. ButterKnife.bind must run after the
        // layout is inflated, or the bound views stay null.
        StatusBarUtils.setStatusBarColor(this, R.color.home_back);
        setContentView(R.layout.activity_author);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initclick();
        // Loading starts only after the id is read and the listeners are attached, because the
        // response handling touches those views.
        getAuthorDetails();
    }

    private void initView() {
        id = getIntent().getIntExtra("id", -1);
    }

    /**
     * Wires the click targets to onClick and links the floating follow icon to the app bar's
     * collapse state.
     */
    private void initclick() {
        imgBack.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        tvSearchVideo.setOnClickListener(this);
        imageFollow.setOnClickListener(this);
        praiseLin.setOnClickListener(this);
        // 头部完全折叠时才显示关注按钮
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when fully expanded and grows negative while collapsing. With a
                // scroll range of 300, an offset of -300 counts as fully collapsed and shows the
                // icon, while -150 hides it.
                if (verticalOffset == 0) {
                    follow(false);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    follow(true);
                } else {
                    follow(false);
                }
            }
        });
    }

    /**
     * Dispatches clicks by view id. The follow icon, the follow text and the search entry each
     * start a different flow, and back just finishes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_follow:
                if (!MyApplication.isLogin()) {
                    setClass(LoginActivity.class);
                    return;
                }
                // The animated path runs only when the author is not yet followed, so tapping the
                // icon can only follow and never unfollow.
                if (!detailsBean.isFollowUser()) {
                    // Rotates the icon 0 to 45 degrees around its centre over 500 ms. When that
                    // ends, the following icon is swapped in and a 700 ms scale from 0 to full
                    // size starts from the centre.
                    RotateAnimation anim = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    anim.setFillAfter(true);
                    anim.setDuration(500);
                    anim.setInterpolator(new AccelerateInterpolator());
                    anim.setFillAfter(true);
                    imageFollow.startAnimation(anim);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            imageFollow.setBackground(getResources().getDrawable(R.mipmap.icon_following));
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1f, 0, 1f,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            scaleAnimation.setDuration(700);
                            scaleAnimation.setFillAfter(true);
                            imageFollow.startAnimation(scaleAnimation);
                            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // After the scale ends, the icon container is hidden and the
                                    // follow request is sent. Its reply comes back to the handler
                                    // as FOLLOW_SUCCESS, the same path the text button uses.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            imageFollowRel.setVisibility(View.INVISIBLE);
                                            HttpMethod.follow2(id, "0", HandlerConstant.FOLLOW_SUCCESS, handler);
                                        }
                                    });
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.praise_lin:
                // Opens the popup that shows the total likes, reading from detailsBean.
                if (detailsBean == null) {
                    return;
                }
                showParisePopwindow();

                break;
            case R.id.tv_follow:
                // A user who is not logged in is sent to LoginActivity, and no request is made.
                if (!MyApplication.isLogin()) {
                    setClass(LoginActivity.class);
                    return;
                }
                // Guards against taps that come before the profile has loaded.
                if (detailsBean == null) {
                    return;
                }
                // The progress text matches the request's direction. If the author is already
                // followed the label reads "cancelling", otherwise "following". The dialog closes
                // when the handler receives the reply.
                if (detailsBean.isFollowUser()) {
                    DialogUtil.showProgress(AuthorDetailsActivity.this, "取消中");
                } else {
                    DialogUtil.showProgress(AuthorDetailsActivity.this, "关注中");
                }
                followUser();
                break;
            case R.id.tv_search_video:
                // Opens the author's video search, passing the same id under the key "userId".
                Intent intent = new Intent(this, AuthorDetailSearchActivity.class);
                intent.putExtra("userId", id);
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    /**
     * Shows the floating follow icon only when isShow is true, the profile has arrived and the
     * author is not yet followed.
     * When the author is already followed, the icon is set to the following image but kept hidden.
     */
    private void follow(boolean isShow) {
        if (isShow && detailsBean != null) {
            if (detailsBean.isFollowUser()) {
                imageFollow.setBackground(getResources().getDrawable(R.mipmap.icon_following));
                imageFollowRel.setVisibility(View.INVISIBLE);
            } else {
                imageFollow.setBackground(getResources().getDrawable(R.mipmap.icon_follow));
                imageFollowRel.setVisibility(View.VISIBLE);
            }
        } else {
            imageFollowRel.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Fills every header view from the loaded profile and then builds the tabs. The API annotation
     * matches the relative compound-drawable call used for the sex label.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showAuthor(AuthorDetails.DetailsBean data) {
        if (detailsBean == null) {
            return;
        }
        detailsBean =data;
        if (!TextUtils.isEmpty(detailsBean.getImgurl())) {
            // A URL that already contains the full image host is loaded as it is. Anything else is
            // treated as a path and joined to the file host. Both fall back to the default avatar
            // if loading fails.
            if (detailsBean.getImgurl().contains("https://images.example")) {
                Glide.with(this).load(detailsBean.getImgurl()).error(getResources().getDrawable(R.mipmap.user_default)).into(imgHead);
            } else {
                Glide.with(this).load("http://files.example/" + detailsBean.getImgurl()).error(getResources().getDrawable(R.mipmap.user_default)).into(imgHead);
            }
        }
        fansNum.setText(String.valueOf(detailsBean.getFansCount()));
        praiseNum.setText(String.valueOf(detailsBean.getGetThumbCount()));
        focusNum.setText(String.valueOf(detailsBean.getFollowCount()));
        // When not following, this branch hides the floating icon container but does not set its
        // image. follow() sets the image later, when the bar collapses.
        if (detailsBean.isFollowUser()) {
            tv_follow.setBackgroundResource(R.drawable.videodetail_nosubscription);
            tv_follow.setText("已关注");
            imageFollow.setBackground(getResources().getDrawable(R.mipmap.icon_following));
        } else {
            tv_follow.setBackgroundResource(R.drawable.reading_comprehension_back);
            tv_follow.setText("关注");
            imageFollowRel.setVisibility(View.INVISIBLE);
        }
        tvName.setText(detailsBean.getNickname());
        // The id label shows the server's code field, not the numeric id used for requests.
        tvId.setText("小火剧ID:" + detailsBean.getCode());
        String nickName = detailsBean.getNickname();
        if (!TextUtils.isEmpty(nickName)) {
            // A nickname that is a phone number is masked, keeping the first 3 and last 4
            // characters. For example, 12345678901 becomes 123****8901.
            if (Util.isPhoneNumber(nickName)) {
                tvName.setText(nickName.substring(0, 3) + "****" + nickName.substring(nickName.length() - 4, nickName.length()));
            } else {
                tvName.setText(nickName);
            }
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setText("无");
            tvName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detailsBean.getIntroduction())) {
            tvRemark.setText(detailsBean.getIntroduction());
        } else {
            tvRemark.setText("该用户很高冷，没有留下个性签名。");
        }
        // Made visible first, so that a label hidden for value 0 on an earlier fill can show
        // again. Values 1 and 2 pick the male and female text and icon.
        tvSex.setVisibility(View.VISIBLE);
        switch (detailsBean.getSex()) {
            case 0:
                tvSex.setText("无");
                tvSex.setVisibility(View.GONE);
                break;
            case 1:
                tvSex.setText("男");
                drawable = getResources().getDrawable(R.mipmap.icon_boy);
                tvSex.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                break;
            case 2:
                tvSex.setText("女");
                drawable = getResources().getDrawable(R.mipmap.icon_girl);
                tvSex.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                break;
        }
        // Age uses only the first four characters as the birth year, subtracted from the current
        // calendar year. Months and days are ignored, and strings shorter than 10 characters hide
        // the label.
        if (!TextUtils.isEmpty(detailsBean.getBirthday()) && detailsBean.getBirthday().length() >= 10) {
            Calendar cal = Calendar.getInstance();
            int newYear = cal.get(Calendar.YEAR);
            int oldYear = Integer.parseInt(detailsBean.getBirthday().substring(0, 4));
            tvAge.setText((newYear - oldYear) + "岁");
            tvAge.setVisibility(View.VISIBLE);
        } else {
            tvAge.setText("无");
            tvAge.setVisibility(View.GONE);
        }
        tvXz.setVisibility(View.VISIBLE);
        // Maps constellation codes 1 to 12 to zodiac names in order. Any other value, including 0,
        // hides the label.
        switch (detailsBean.getConstellation()) {
            case 1:
                tvXz.setText("白羊座");
                break;
            case 2:
                tvXz.setText("金牛座");
                break;
            case 3:
                tvXz.setText("双子座");
                break;
            case 4:
                tvXz.setText("巨蟹座");
                break;
            case 5:
                tvXz.setText("狮子座");
                break;
            case 6:
                tvXz.setText("处女座");
                break;
            case 7:
                tvXz.setText("天秤座");
                break;
            case 8:
                tvXz.setText("天蝎座");
                break;
            case 9:
                tvXz.setText("射手座");
                break;
            case 10:
                tvXz.setText("摩羯座");
                break;
            case 11:
                tvXz.setText("水瓶座");
                break;
            case 12:
                tvXz.setText("双鱼座");
                break;
            default:
                tvXz.setText("无");
                tvXz.setVisibility(View.GONE);
                break;
        }
        JudgeReleaseVideo(detailsBean);
    }

    /**
     * Type 1 authors get the likes total and the video search entry, plus two content tabs. All
     * other types get a single likes tab. Fragments and titles are added in matching order before
     * the pager is built.
     */
    private void JudgeReleaseVideo(AuthorDetails.DetailsBean detailsBean) {
        if (detailsBean.getType() == 1) {
            praiseLin.setVisibility(View.VISIBLE);
            tvSearchVideo.setVisibility(View.VISIBLE);
            fragmentList.add(new PlayletFragment());
            fragmentList.add(new ShortVideoFragment());
            titleList.add("短视频");
            titleList.add("短剧集");
        } else {
            praiseLin.setVisibility(View.GONE);
            tvSearchVideo.setVisibility(View.GONE);
            fragmentList.add(new AuthorDetailLikeFragment());
            titleList.add("他的点赞");
        }
        initpager();
    }

    private void initpager() {
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The offscreen limit equals the page count, so every tab's fragment stays alive when
        // switching instead of being recreated.
        pager.setOffscreenPageLimit(fragmentList.size());
        // 设置导航栏的内容样式
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The navigator builds one coloured title view per entry in titleList, along with a line
        // indicator. The titles are therefore drawn here, not by the pager adapter.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(AuthorDetailsActivity.this, true);
                colorFlipPagerTitleView.setText(titleList.get(index));
                colorFlipPagerTitleView.setTextSize(15);
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_60ffffff));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tapped title moves the pager to its own index. pageIndex keeps the
                        // last tapped tab.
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
                // The indicator line is 16 dp wide and 4 dp high with 2 dp rounded corners. It
                // accelerates at the start of a move and decelerates at the end.
                indicator.setLineHeight(ScreenUtils.dpToPx(4));
                indicator.setLineWidth(ScreenUtils.dpToPx(16));
                indicator.setRoundRadius(ScreenUtils.dpToPx(2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        // With adjust mode off, titles keep their own width instead of being stretched to fill the
        // bar.
        commonNavigator.setAdjustMode(false);
        magicindicator.setNavigator(commonNavigator);
        // Binding syncs the indicator with pager scrolling and selection in both directions.
        ViewPagerHelper.bind(magicindicator, pager);
    }

    /**
     * Serves fragments straight from fragmentList by position. The list must be filled before the
     * adapter is set.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns an empty title because the tab text comes from titleList through the
            // navigator.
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

    /**
     * With a connection, it hides the no-network panel, shows a progress dialog and requests the
     * details, which arrive at the handler. Without one, it shows the panel, and its reload button
     * calls this method again, so a retry follows the same check.
     */
    private void getAuthorDetails() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            nonetLin.setVisibility(View.GONE);
            DialogUtil.showProgress(AuthorDetailsActivity.this, "数据加载中");
            HttpMethod.getAuthorDetails(id, handler);
        } else {
            nonetLin.setVisibility(View.VISIBLE);
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAuthorDetails();
                }
            });
        }
    }

    /**
     * One call serves both follow and unfollow. The server's isDid in the reply tells the handler
     * which state resulted.
     */
    private void followUser() {
        HttpMethod.follow2(id, "0", HandlerConstant.FOLLOW_SUCCESS, handler);
    }

    /**
     * The popup is two thirds of the screen width, using integer division. A 1080 px screen gives
     * 1080 / 3 * 2 = 720 px.
     */
    private void showParisePopwindow() {
        // dimBackground is called with 1 and 0.5 when the popup opens and with the values reversed
        // on dismiss, so the two calls always pair up.
        dimBackground(1, 0.5f);
        View view = View.inflate(this, R.layout.parise_popwindow_layout, null);
        final PopupWindow parisePopwindow = new PopupWindow(
                view,
                ScreenUtils.getWidth(AuthorDetailsActivity.this) / 3 * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take input while it is shown. With outside touches off,
        // it closes through the close view or through dismiss handling.
        parisePopwindow.setFocusable(true);
        parisePopwindow.setOutsideTouchable(false);
        TextView username = view.findViewById(R.id.user_name);
        TextView parise_num = view.findViewById(R.id.user_parise_num);
        TextView compile = view.findViewById(R.id.compile);
        username.setText(detailsBean.getNickname());
        parise_num.setText("共获得" + detailsBean.getGetThumbCount() + "个赞");
        compile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parisePopwindow.dismiss();
            }
        });
        parisePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dimBackground(0.5f, 1);
            }
        });
        // The popup is centred in the window. imgBack only supplies the window token.
        parisePopwindow.showAtLocation(imgBack, Gravity.CENTER, 0, 0);

    }
    /**
     * Handles follow-state events, including this activity's own. An event for another author, or
     * one whose state already matches detailsBean, changes nothing. Otherwise the fans count
     * moves by one and the button and icon are redrawn.
     */
    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        if (eventBusType.getStatus() == 327) {
            ResultFocusUserlBean resultFocusUserlBean = (ResultFocusUserlBean) eventBusType.getObject();
            // This reads detailsBean.getId, so the profile must already be loaded when an event
            // 327 arrives.
            if (resultFocusUserlBean.getSerialId() == detailsBean.getId()) {
                if (resultFocusUserlBean.isFocus() == detailsBean.isFollowUser()){
                    return;
                }
                if (resultFocusUserlBean.isFocus()) {
                    detailsBean.setFansCount(detailsBean.getFansCount() + 1);
                } else {
                    detailsBean.setFansCount(detailsBean.getFansCount() - 1);
                }
                detailsBean.setFollowUser(resultFocusUserlBean.isFocus());
                fansNum.setText(String.valueOf(detailsBean.getFansCount()));
                if (detailsBean.isFollowUser()) {
                    imageFollow.setBackground(getResources().getDrawable(R.mipmap.icon_following));
                    tv_follow.setBackgroundResource(R.drawable.videodetail_nosubscription);
                    tv_follow.setText("已关注");
                } else {
                    imageFollow.setBackground(getResources().getDrawable(R.mipmap.icon_follow));
                    tv_follow.setBackgroundResource(R.drawable.reading_comprehension_back);
                    tv_follow.setText("关注");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the handler and unregistering here balance onCreate. Without it, late network
        // replies or events could reach views of a destroyed activity.
        removeHandler(handler);
        EventBus.getDefault().unregister(this);
    }

}
