/*
 * Chooses the first episode by one of three paths: the singleId extra, the signed-in user's watch
 * record through onBrowse, or the serial's first episode through GET_SERIAL_VIDEO_SUCCESS1. After
 * that, playback is left to the base class. Its own answers come through onMessage on the shared
 * handler, including message 5, which drives the one-second countdown. When no next episode
 * exists, the place reached is recorded and a recommended serial is fetched and laid over the
 * player. Opening that serial finishes this screen and starts a new one given only serialId.
 */
package com.lannevan.soft.lfd.activity.video;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixlevan.utils.library.bean.Browse;
import com.ixlevan.utils.library.bean.EpisodeInfoBean;
import com.ixlevan.utils.library.bean.RecommendSerialBean;
import com.ixlevan.utils.library.bean.SerialVideo;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.ToastUtil;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.StringUtils;

/**
 * 横屏剧集播放界面: plays the episodes of one serial in landscape, one after another.
 * Extras: serialId; singleId (optional: the episode to open, else the watch record's episode
 * for signed-in users, else the first); current (optional: seconds to start at, else the watch
 * record's place when it is of this episode). After the last episode a recommended serial is shown
 * with a five-second countdown that opens it.
 */
public class EpisodeLandscapeVideoActivity extends BaseVideoActivity {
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
    @BindView(R.id.back_title)
    TextView backTitle;
    @BindView(R.id.playOver_back_image)
    ImageView playOverBackImage;
    @BindView(R.id.share_image)
    ImageView shareImage;
    @BindView(R.id.Anew_play)
    ImageView AnewPlay;
    @BindView(R.id.play_over_dingyue)
    TextView playOverDingyue;
    @BindView(R.id.play_over_title)
    TextView playOverTitle;
    @BindView(R.id.play_over_content)
    TextView playOverContent;
    @BindView(R.id.recommend_image)
    ImageView recommendImage;
    @BindView(R.id.recommend_name)
    TextView recommendName;
    @BindView(R.id.recommend_introduce)
    TextView recommendIntroduce;
    @BindView(R.id.tv_playCount)
    TextView tvPlayCount;
    @BindView(R.id.tv_goodCount)
    TextView tvGoodCount;
    @BindView(R.id.tv_immediately_play)
    TextView tvImmediatelyPlay;
    @BindView(R.id.play_over_rel)
    RelativeLayout playOverRel;
    @BindView(R.id.recommend_episode)
    TextView recommendEpisode;
    @BindView(R.id.recommend_time)
    TextView recommendTime;
    /** The serial offered at the end, and the countdown's seconds left. */
    private RecommendSerialBean.DataBean recommend;
    /**
     * Starts at 5 and goes down by one on each message 5.
     */
    private int time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_episode_landscape_video;
    }

    @Override
    protected int getPanelMode() {
        return 1;
    }

    @Override
    protected void init() {
        // Views only this layout has. Their clicks come to this onClick first, and any other id
        // falls back to the base one.
        for (View view : new View[]{promulgatorImage, videoDingyue, videoTitleLin, tvEpisode, playOverBackImage, shareImage,
                AnewPlay, playOverDingyue, tvImmediatelyPlay}) {
            view.setOnClickListener(this);
        }
        int singleId = getIntent().getIntExtra("singleId", 0);
        if (singleId != 0) {
            // A missing current gives -1, so the base class looks up the watch record of this
            // episode before playing.
            play(singleId, getIntent().getIntExtra("current", -1));
        } else if (MyApplication.isLogin()) {
            // No video is waiting yet (videoData is null), so this record answer goes to onBrowse.
            HttpMethod.getPlayBrowse(serialId, handler);
        } else {
            playFirst();
        }
    }

    private void playFirst() {
        // The answer is handled in onMessage, where its first entry is played from 0.
        HttpMethod.getSerialVideo(0, 1, serialId, HandlerConstant.GET_SERIAL_VIDEO_SUCCESS1, handler);
    }

    @Override
    protected void onBrowse(Browse.DataBean record) {
        // A record plays its episode from its saved second. Without a record, the serial starts
        // from its first episode.
        if (record != null) {
            play(record.getEpisodeId(), record.getSeconds());
        } else {
            playFirst();
        }
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case HandlerConstant.GET_SERIAL_VIDEO_SUCCESS1: {
                SerialVideo serialVideo = (SerialVideo) msg.obj;
                if (serialVideo == null) {
                    break;
                }
                if (serialVideo.isSussess() && serialVideo.getData() != null && !serialVideo.getData().isEmpty()) {
                    play(serialVideo.getData().get(0).getId(), 0);
                } else {
                    // An empty or failed list only shows the description, and nothing plays.
                    ToastUtil.showLong(serialVideo.getDesc());
                }
                break;
            }
            case HandlerConstant.RECOMMEND_SERIAL: {
                RecommendSerialBean recommendSerialBean = (RecommendSerialBean) msg.obj;
                if (recommendSerialBean != null && recommendSerialBean.getCode() == 200 && recommendSerialBean.getData() != null) {
                    showRecommend(recommendSerialBean.getData());
                }
                break;
            }
            case 5:
                // The countdown: one message a second until it opens the recommended serial.
                if (isFinishing()) {
                    break;
                }
                // Example: from 5, four ticks show 4 down to 1, and the fifth tick, five seconds
                // after the start, opens the serial.
                time--;
                if (time == 0) {
                    openRecommend();
                } else {
                    recommendTime.setText("(" + time + "秒)");
                    handler.sendEmptyMessageDelayed(5, 1000);
                }
                break;
        }
    }

    @Override
    protected void showInfo(EpisodeInfoBean.DataBean data) {
        // Both the top bar and the end panel show the serial, so every answer refreshes both
        // subscribe buttons.
        backTitle.setText(data.getEpisodeName());
        videoTitle.setText(data.getSerialName());
        videoContent.setText(data.getSerialIntroduction());
        playOverTitle.setText(data.getSerialName());
        playOverContent.setText(data.getSerialIntroduction());
        showSubscribe(videoDingyue, data.isFollowSerial());
        showSubscribe(playOverDingyue, data.isFollowSerial());
        ImageLoaderUtil.getInstance().loadCircleImage(this, StringUtils.getImageUrl(data.getUserImg()), promulgatorImage);
    }

    /** The next episode, or after the last one the recommended serial. */
    @Override
    public void onVideoEnd() {
        if (videoData != null && videoData.getNextEpisodeId() != 0) {
            super.onVideoEnd();
        } else {
            // Records the finished last episode here, since with no next id the base onVideoEnd
            // would do nothing.
            addBrowse();
            HttpMethod.getRecommendSerial(handler);
        }
    }

    private void showRecommend(RecommendSerialBean.DataBean data) {
        recommend = data;
        playOverRel.setVisibility(View.VISIBLE);
        ImageLoaderUtil.getInstance().loadRoundImage(this, StringUtils.getImageUrl(data.getSerialImgUrl()), 10, recommendImage);
        recommendName.setText(data.getSerialName());
        recommendIntroduce.setText(data.getSerialIntroduction());
        tvPlayCount.setText(StringUtils.toNumber(data.getSerialPlayCount()));
        tvGoodCount.setText(StringUtils.toNumber(data.getThumbCount()));
        // Status 0, 1 and any other value pick three different labels; the last two include the
        // episode count.
        if (data.getUpdateStatus() == 0) {
            recommendEpisode.setText(Html.fromHtml("即将上线"));
        } else if (data.getUpdateStatus() == 1) {
            recommendEpisode.setText(Html.fromHtml("更新至" + data.getEpisodeCount() + "集"));
        } else {
            recommendEpisode.setText(Html.fromHtml("全" + data.getEpisodeCount() + "集"));
        }
        time = 5;
        recommendTime.setText("(" + time + "秒)");
        // Starts the countdown. Anew_play and openRecommend remove the pending 5 messages.
        handler.sendEmptyMessageDelayed(5, 1000);
    }

    private void openRecommend() {
        // Pending ticks are removed so that a tap during the countdown cannot open the serial a
        // second time.
        handler.removeMessages(5);
        // The new screen gets only serialId, so it starts from the watch record or from the
        // serial's first episode.
        finish();
        Intent intent = new Intent(this, EpisodeLandscapeVideoActivity.class);
        intent.putExtra("serialId", recommend.getId());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.promulgator_image:
                openAuthor();
                break;
            case R.id.video_dingyue:
            case R.id.play_over_dingyue:
                subscribeSerial();
                break;
            case R.id.video_title_lin:
                openDetail();
                break;
            case R.id.tv_episode:
                openEpisodes(false);
                break;
            case R.id.Anew_play:
                // The serial again from its first episode.
                handler.removeMessages(5);
                // Hides the end panel. The first episode comes from playFirst, not from the watch
                // record.
                playOverRel.setVisibility(View.GONE);
                playFirst();
                break;
            case R.id.tv_immediately_play:
                openRecommend();
                break;
            default:
                // Shared ids such as back, comment, like, share and playOver_back_image are
                // handled by the base class.
                super.onClick(v);
                break;
        }
    }
}
