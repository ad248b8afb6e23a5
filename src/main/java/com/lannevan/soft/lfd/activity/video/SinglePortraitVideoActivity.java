/*
 * Shows one video in portrait together with its publisher and its serial, whose name,
 * introduction, subscribe state and uploader image come from the episode info. init registers the
 * clicks and starts the video named by the singleId extra. BaseVideoActivity then calls showInfo
 * with the episode info and onVideoInfo with the video's own data. onClick sends each tapped view
 * to a base-class action (author, follow, subscribe, detail, episode list) and passes any other id
 * up to the base class.
 */
package com.lannevan.soft.lfd.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixlevan.utils.library.bean.EpisodeInfoBean;
import com.ixlevan.utils.library.bean.HomePageBean;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.StringUtils;

/**
 * 竖屏单视频播放界面: one short video (an episode of a film serial) in portrait, with its
 * publisher (follow) and its serial (subscribe, episode list, detail). Extras: singleId (the
 * video); serialId (optional). It starts where the watch record left it when that is of this
 * video, and goes on to the serial's next video at the end. The share sheet (MainPersenter)
 * calls startShare here directly.
 */
public class SinglePortraitVideoActivity extends BaseVideoActivity {
    @BindView(R.id.promulgator_image)
    ImageView promulgatorImage;
    @BindView(R.id.video_dingyue)
    TextView videoDingyue;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_content)
    TextView videoContent;
    @BindView(R.id.video_title_lin)
    LinearLayout videoTitleLin;
    @BindView(R.id.tv_episode)
    ImageView tvEpisode;
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_introduce)
    TextView userIntroduce;
    @BindView(R.id.user_follow_rel)
    RelativeLayout userFollowRel;
    @BindView(R.id.tv_SingleVideo_introduce)
    TextView tvSingleVideoIntroduce;
    @BindView(R.id.serial_subscribe_rel)
    RelativeLayout serialSubscribeRel;
    @BindView(R.id.user_title_lin)
    LinearLayout userTitleLin;
    @BindView(R.id.video_follow)
    TextView video_follow;
    @BindView(R.id.episode_lin)
    LinearLayout episodeLin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_portrait_video;
    }

    @Override
    protected int getPanelMode() {
        return 0;
    }

    @Override
    protected void init() {
        // Only the views listed here report to onClick below, so a new clickable id needs adding
        // both here and to the switch.
        for (View view : new View[]{promulgatorImage, videoDingyue, videoTitleLin, tvEpisode, episodeLin, userImage, userTitleLin, video_follow}) {
            view.setOnClickListener(this);
        }
        // A missing singleId extra arrives as 0; the second argument is passed to the base play as
        // -1.
        play(getIntent().getIntExtra("singleId", 0), -1);
    }

    @Override
    protected void showInfo(EpisodeInfoBean.DataBean data) {
        showUser(data, userImage, userName, userIntroduce, userFollowRel, video_follow);
        videoTitle.setText(data.getSerialName());
        videoContent.setText(data.getSerialIntroduction());
        showSubscribe(videoDingyue, data.isFollowSerial());
        // The same uploader image as in showUser is drawn again here, cropped to a circle, for the
        // serial row.
        ImageLoaderUtil.getInstance().loadCircleImage(this, StringUtils.getImageUrl(data.getUserImg()), promulgatorImage);
    }

    @Override
    protected void onVideoInfo(HomePageBean.DataBean data) {
        tvSingleVideoIntroduce.setText(data.getIntroduction());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.promulgator_image:
            case R.id.user_image:
            case R.id.user_title_lin:
                openAuthor();
                break;
            case R.id.video_follow:
                followUser();
                break;
            case R.id.video_dingyue:
                subscribeSerial();
                break;
            case R.id.video_title_lin:
                openDetail();
                break;
            case R.id.tv_episode:
            case R.id.episode_lin:
                // The argument is true while videoData has not arrived yet or when its videoformat
                // is 1, and false for any other format.
                openEpisodes(videoData == null || videoData.getVideoformat() == 1);
                break;
            default:
                // Ids not handled here, such as buttons the base layout adds, fall through to the
                // base class.
                super.onClick(v);
                break;
        }
    }
}
