package com.lannevan.soft.lfd.CustomJzvd;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.ixlevan.utils.library.bean.HomePageBean;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;

/**
 * The home card's preview player: no full-screen button, sound on or off as the card's volume
 * button last stored it (SP "CardViewIsPlayerVolume"), and a tap on the playing preview opens the
 * card's episode, as a tap on its poster does.
 */
public class JzvdStdTikTok extends JzvdStd {

    private HomePageBean.DataBean dataBean;
    private boolean volume;

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        fullscreenButton.setVisibility(GONE);
    }

    /**
     * The card this player previews.
     */
    public void setDataBean(HomePageBean.DataBean dataBean) {
        this.dataBean = dataBean;
        volume = "true".equals(SPUtil.getInstance(getContext()).getString("CardViewIsPlayerVolume"));
    }

    /**
     * true: sound on, false: muted.
     */
    public void setVideoVolume(boolean volume) {
        this.volume = volume;
        if (mediaInterface != null) {
            mediaInterface.setVolume(volume ? 1f : 0f, volume ? 1f : 0f);
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        setVideoVolume(volume);
    }

    @Override
    public void onClickUiToggle() {
        if (dataBean == null) {
            super.onClickUiToggle();
            return;
        }
        Intent intent = new Intent(getContext(), dataBean.getVideoformat() == 1
                ? EpisodePortraitVideoActivity.class : EpisodeLandscapeVideoActivity.class);
        intent.putExtra("serialId", dataBean.getSerialId());
        intent.putExtra("singleId", dataBean.getId());
        getContext().startActivity(intent);
    }
}
