package com.lannevan.soft.lfd.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixlevan.utils.library.bean.EpisodeInfoBean;
import com.ixlevan.utils.library.bean.HomePageBean;
import com.ixlevan.utils.library.view.ClickTextView;
import com.lannevan.soft.lfd.R;

/**
 * 横屏单视频播放界面: one short video (an episode of a film serial) in landscape, with its
 * publisher (follow) and introduction. Extras: singleId (the video); serialId (optional). It
 * starts where the watch record left it when that is of this video, and goes on to the serial's
 * next video at the end. The share sheet's choice comes as event 208.
 */
public class SingleLandscapeVideoDetailActivity extends BaseVideoActivity {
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
    @BindView(R.id.user_title_lin)
    LinearLayout userTitleLin;
    @BindView(R.id.video_follow)
    ClickTextView videoFollow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_landscape_video;
    }

    @Override
    protected int getPanelMode() {
        return 1;
    }

    @Override
    protected void init() {
        for (View view : new View[]{userImage, userTitleLin, videoFollow}) {
            view.setOnClickListener(this);
        }
        play(getIntent().getIntExtra("singleId", 0), -1);
    }

    @Override
    protected void showInfo(EpisodeInfoBean.DataBean data) {
        showUser(data, userImage, userName, userIntroduce, userFollowRel, videoFollow);
    }

    @Override
    protected void onVideoInfo(HomePageBean.DataBean data) {
        tvSingleVideoIntroduce.setText(data.getIntroduction());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_image:
            case R.id.user_title_lin:
                openAuthor();
                break;
            case R.id.video_follow:
                followUser();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
