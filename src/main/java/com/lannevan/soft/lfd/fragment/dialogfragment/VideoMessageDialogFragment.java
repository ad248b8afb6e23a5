/*
 * Shows one home-page item as a bottom sheet with its title, introduction and episode number, plus
 * actions to open its details, subscribe to the series, follow the publisher, share it or play it.
 * The item is held only in a field, so onActivityCreated closes the sheet when it is absent.
 * Otherwise the views bound in onCreateView are filled and their clicks go to onClick. onCreate
 * records the screen's height-to-width ratio, and onStart reads it to decide whether to pin the
 * sheet to the top at full content height. Sharing opens a separate popup that dims the host
 * window while it is shown, and bindings are released in onDestroyView.
 */
package com.lannevan.soft.lfd.fragment.dialogfragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.activity.main.VideoDetailActivity;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.persenter.main.MainPersenter;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.HomePageBean;
import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.ToastUtil;
import com.ixlevan.utils.library.view.ClickTextView;

@SuppressLint("ValidFragment")
public class VideoMessageDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Key under which newInstance stores the item count in the fragment's arguments.
     */
    private static final String ARG_ITEM_COUNT = "item_count";
    /**
     * Filled by the generated binding when onCreateView calls ButterKnife.bind. These fields are
     * public because the binding assigns them directly, and they are set back to null on unbind.
     */
    @BindView(R.id.popwindow_title)
    public TextView popwindowTitle;
    @BindView(R.id.popwindow_content)
    public TextView popwindowContent;
    @BindView(R.id.popwindow_episode)
    public TextView popwindowEpisode;
    @BindView(R.id.tv_dingyue)
    public TextView tvDingyue;
    @BindView(R.id.Lin_dingyue)
    public LinearLayout LinDingyue;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.Lin_follow)
    public LinearLayout LinFollow;
    @BindView(R.id.Lin_share)
    public LinearLayout LinShare;
    @BindView(R.id.Lin_play)
    public LinearLayout LinPlay;
    @BindView(R.id.dissmiss)
    public ClickTextView tv_dissmiss;
    @BindView(R.id.more_message)
    public LinearLayout moreMessage;
    @BindView(R.id.lin)
    public LinearLayout lin;
    //屏幕高宽比
    private float aspectRatio;

    /**
     * Assigned only in onStart on screens whose ratio is at most 1.78. Otherwise it stays null and
     * the callback below is never attached.
     */
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    private FollowBean followBean;
    /**
     * Sets the sheet back to collapsed as soon as the user starts dragging. Because the peek
     * height is the full content height, the sheet returns to its full-content position instead of
     * following the drag.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                // 用户拖动时恢复为折叠状态
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };
    /**
     * Item shown by the sheet. It is passed through the constructor rather than the arguments
     * bundle, so it is null when the no-argument constructor is used.
     */
    public HomePageBean.DataBean dataBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        //屏幕高宽比
        aspectRatio = ((float) dm.heightPixels) / (float) dm.widthPixels;
    }

    /** For the system, recreating a sheet that was showing; it has no data and closes. */
    public VideoMessageDialogFragment() {
        this(null);
    }

    @SuppressLint("ValidFragment")
    public VideoMessageDialogFragment(HomePageBean.DataBean dataBean) {
        this.dataBean = dataBean;
        mainPersenter = new MainPersenter(getActivity());
    }

    /**
     * Applies the window animation style on every start. On screens whose height-to-width ratio is
     * at most 1.78, it then adjusts the sheet container, which is the parent of the fragment view:
     * the peek height is set to the measured content height and the container is pinned to the
     * top, centred horizontally. For example, 1920/1080 ≈ 1.778 is adjusted, while 2160/1080 = 2.0
     * returns early and keeps the default sheet layout.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setWindowAnimations(R.style.singlelandscape_anima);
        // 屏幕高宽比不大于1.78时，手动设置弹窗高度并置于顶部居中
        if (aspectRatio > 1.78) {
            return;
        }
        View view = (View) getView().getParent();
        mBottomSheetBehavior = BottomSheetBehavior.from(view);
        mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        // Both specs of 0 mean UNSPECIFIED with size 0, so the height measured is the content's
        // own height.
        view.measure(0, 0); // 这里需要有个view被测量，否则 view.getMeasuredHeight() 返回0
        mBottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());
        // The cast requires the container's parent to be a CoordinatorLayout, as
        // BottomSheetBehavior.from also does.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(params);
    }

    /**
     * Builds the sheet for one item. The item goes to the constructor, while itemCount is only
     * placed in the arguments bundle.
     */
    public static VideoMessageDialogFragment newInstance(int itemCount, HomePageBean.DataBean dataBean) {
        final VideoMessageDialogFragment fragment = new VideoMessageDialogFragment(dataBean);
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_COUNT, itemCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the sheet layout at full width and content height, then binds the annotated fields.
     * The returned Unbinder is kept for onDestroyView.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.homerecycler_popwindow_layout, container, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Fills and wires the bound views once the host activity exists. Without an item the sheet
     * dismisses itself and skips this work, since every line below reads dataBean.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (dataBean == null) {
            dismiss();
            return;
        }
        popwindowTitle.setText(dataBean.getSerialName());
        popwindowContent.setText(dataBean.getIntroduction());
        // An empty introduction hides its text view instead of leaving a blank line.
        popwindowContent.setVisibility((dataBean.getIntroduction().equals("")) ? View.GONE : View.VISIBLE);
        popwindowEpisode.setText("第" + dataBean.getCurrentEpisode() + "集");
        // Both labels reflect the item's subscribed and followed flags at the moment the sheet
        // opens; onClick does not change them.
        tvDingyue.setText(dataBean.isFollowSerial() ? "已订阅本剧" : "订阅本剧");
        tvFollow.setText(dataBean.isFollowUser() ? "已关注发布者" : "关注发布者");

        moreMessage.setOnClickListener(this);
        LinDingyue.setOnClickListener(this);
        LinFollow.setOnClickListener(this);
        LinShare.setOnClickListener(this);
        LinPlay.setOnClickListener(this);
        // The close button dismisses directly rather than going through onClick.
        tv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoMessageDialogFragment.this.dismiss();
            }
        });
    }

    /**
     * Routes clicks on the sheet's action rows. Opening details or playing dismisses the sheet.
     * Subscribe, follow and share leave it open: subscribe and follow send a logged-out user to
     * the login screen or hand the request to the presenter, and share opens the share popup.
     */
    @Override
    public void onClick(View view) {
        // A single Intent is reused, and each branch sets its own target class and extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.more_message:
                // The details screen is addressed by the series id plus this item's id, carried in
                // a ResultBean extra.
                ResultBean resultBean = new ResultBean();
                resultBean.setSerialId(dataBean.getSerialId());
                resultBean.setSingleId(dataBean.getId());
                intent.setClass(getContext(), VideoDetailActivity.class);
                intent.putExtra("resultBean", resultBean);
                getContext().startActivity(intent);
                dismiss();
                break;
            // Subscribing sends type "1" with the series id and the series success code. Following
            // below sends type "0" with the publisher's user id and the follow success code.
            case R.id.Lin_dingyue:
                //订阅本剧
                if (!MyApplication.isLogin()) {
                    // When not logged in, only the login screen opens. The request is neither sent
                    // nor kept, so the user must tap again after logging in.
                    intent.setClass(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                } else {
                    //订阅本剧
                    mainPersenter.followUser("1", dataBean.getSerialId(), HandlerConstant.FOLLOW_SERIAL_SUCCESS);
                }
                break;
            case R.id.Lin_follow:
                //关注发布者
                if (!MyApplication.isLogin()) {
                    intent.setClass(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                } else {
                    //关注发布者
                    mainPersenter.followUser("0", dataBean.getUserId(), HandlerConstant.FOLLOW_SUCCESS);
                }
                break;
            case R.id.Lin_share:
                //分享
                showShareDialog();
                break;
            // Video format 0 opens the landscape player and format 1 the portrait player, each
            // given the series and item ids. Any other value opens nothing, but the sheet is still
            // dismissed below.
            case R.id.Lin_play:
                //跳到播放页面
                if (dataBean.getVideoformat() == 0) {
                    intent.setClass(getContext(), EpisodeLandscapeVideoActivity.class);
                    intent.putExtra("serialId", dataBean.getSerialId());
                    intent.putExtra("singleId", dataBean.getId());
                    getContext().startActivity(intent);
                } else if (dataBean.getVideoformat() == 1) {
                    intent.setClass(getContext(), EpisodePortraitVideoActivity.class);
                    intent.putExtra("serialId", dataBean.getSerialId());
                    intent.putExtra("singleId", dataBean.getId());
                    getContext().startActivity(intent);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Final and assigned only by the one-argument constructor, which the no-argument constructor
     * delegates to.
     */
    private final MainPersenter mainPersenter;

    /*
    以下是分享功能
     */
    /**********************************************************/
    public void showShareDialog() {
        // Shows the share popup at the bottom of the window that holds the subscribe label. Its
        // content slides up from 500 pixels below over 300 ms, and the host window dims from full
        // to half opacity. The popup's dismiss listener reverses the dimming however the popup
        // closes.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share, null);
        PopupWindow popupWindow = DialogUtil.showPopWindow(contentView);
        popupWindow.showAtLocation(tvDingyue, Gravity.BOTTOM, 0, 0);
        Animation animation = new TranslateAnimation(0f, 0f, 500f, 0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        contentView.startAnimation(animation);
        dimBackground(1f, 0.5f);
        // Cancel and every platform except WeChat slide the content out before dismissing, while
        // WeChat dismisses at once. In each platform case the share starts immediately, not after
        // the slide ends.
        TextView tvCancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeShare(contentView, popupWindow);
            }
        });
        contentView.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                startShare(SHARE_MEDIA.WEIXIN);
            }
        });
        contentView.findViewById(R.id.tv_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeShare(contentView, popupWindow);
                startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        contentView.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeShare(contentView, popupWindow);
                startShare(SHARE_MEDIA.QQ);
            }
        });

        contentView.findViewById(R.id.tv_kj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeShare(contentView, popupWindow);
                startShare(SHARE_MEDIA.QZONE);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dimBackground(0.5f, 1f);
            }
        });
    }

    /*
           关闭分享弹窗
            */
    private void closeShare(View contentView, final PopupWindow popupWindow) {
        // Slides the content 500 pixels down over 300 ms and dismisses the popup only when the
        // slide ends. Fill-after holds the content at its final offset until then.
        Animation animation = new TranslateAnimation(0f, 0f, 0f, 500f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        contentView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Reports each share outcome as a long toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Both branches show the same success text, so every platform gets the same message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.showLong(getString(R.string.share_success));
            } else {
                ToastUtil.showLong(getString(R.string.share_success));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failure message containing 2008 first shows an install hint for WeChat, WeChat
            // Moments, QQ or QZone. The general failure toast follows in every case, so such
            // errors show two toasts.
            if (t.getMessage().indexOf("2008") != -1) {
                if (platform.name().equals("WEIXIN")
                        || platform.name().equals("WEIXIN_CIRCLE")) {
                    ToastUtil.showLong(
                            getString(R.string.share_failed_install_wechat));
                } else if (platform.name().equals("QQ")
                        || platform.name().equals("QZONE")) {
                    ToastUtil.showLong(
                            getString(R.string.share_failed_install_qq));
                }
            }
            ToastUtil.showLong(getString(R.string.share_failed));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showLong(getString(R.string.share_canceled));
        }
    };

    /**
     * Shares a web link built from the item id, with a fixed title and description, through the
     * chosen platform, and results go to umShareListener. HttpMethod.shareEpisode is called right
     * after the share is launched, without waiting for its result.
     */
    public void startShare(SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb("http://share.example/api/app/share?id=" + dataBean.getId());
        web.setTitle("小火剧");//标题
        web.setDescription("提供小视频的娱乐平台");//描述

        new ShareAction(getActivity()).setPlatform(share_media)
                .setCallback(umShareListener).withMedia(web).share();
        HttpMethod.shareEpisode(dataBean.getId());
    }

    // 设置背景阴影
    public void dimBackground(final float from, final float to) {
        // Animates the host activity window's alpha over 500 ms, for example from 1 to 0.5 when
        // the share popup opens and from 0.5 to 1 when it closes. Each frame writes the alpha and
        // adds the dim-behind flag before applying the attributes.
        final Window window = getActivity().getWindow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = (float) animation.getAnimatedValue();
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(params);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Set in onCreateView and released in onDestroyView. Unbinding twice throws, so each bind must
     * be paired with exactly one unbind.
     */
    Unbinder unbinder;

    /**
     * Clears the bound view fields when the view is destroyed, so they stay null until the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
