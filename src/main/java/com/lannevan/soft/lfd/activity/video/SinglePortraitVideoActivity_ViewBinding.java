/*
 * Wires the views of a SinglePortraitVideoActivity layout into that activity's fields, and later
 * releases them. The constructor looks up each view id in the source through the Finder and casts
 * it to the widget type of its field. It then stores the view on the target. unbind clears the
 * same fields and then drops the binding's own reference to the target. The calls must run in that
 * order: construct once, then unbind once, because a second unbind throws. Between the two calls
 * the activity's fields hold live views, and the target reference is the only state the two
 * methods share.
 */
package com.lannevan.soft.lfd.activity.video;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.SurfaceView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * T is bounded by SinglePortraitVideoActivity, so the same binding also fills these fields on any
 * subclass of the activity.
 */
public class SinglePortraitVideoActivity_ViewBinding<T extends SinglePortraitVideoActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. Null here marks the binding as already released.
     */
    protected T target;

    /**
     * The source is the object that is searched for the ids. Each quoted string names the field,
     * so a failed lookup can report which binding broke.
     */
    public SinglePortraitVideoActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is a required one, so a missing id or a view of the wrong class throws
        // instead of leaving the field null. Fields assigned before a failing line stay set.
        target.backImage = finder.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.surfaceView = finder.findRequiredViewAsType(source, R.id.video_detail_Surface, "field 'surfaceView'", SurfaceView.class);
        target.playBtn = finder.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtn'", ImageButton.class);
        target.currTime = finder.findRequiredViewAsType(source, R.id.curr_time, "field 'currTime'", TextView.class);
        target.seekBar = finder.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.countTime = finder.findRequiredViewAsType(source, R.id.count_time, "field 'countTime'", TextView.class);
        target.controlLayout = finder.findRequiredViewAsType(source, R.id.control_layout, "field 'controlLayout'", LinearLayout.class);
        // The element under this id must be a DanmakuView, or the cast in the lookup fails.
        target.danmakuView = finder.findRequiredViewAsType(source, R.id.DanmakuView, "field 'danmakuView'", DanmakuView.class);
        target.ProgressBar = finder.findRequiredViewAsType(source, R.id.ProgressBar, "field 'ProgressBar'", ProgressBar.class);
        target.DanmakuViewRel = finder.findRequiredViewAsType(source, R.id.DanmakuView_rel, "field 'DanmakuViewRel'", RelativeLayout.class);
        target.setImage = finder.findRequiredViewAsType(source, R.id.set_image, "field 'setImage'", ImageView.class);
        target.backImageRel = finder.findRequiredViewAsType(source, R.id.back_image_rel, "field 'backImageRel'", RelativeLayout.class);
        target.promulgatorImage = finder.findRequiredViewAsType(source, R.id.promulgator_image, "field 'promulgatorImage'", ImageView.class);
        target.videoDingyue = finder.findRequiredViewAsType(source, R.id.video_dingyue, "field 'videoDingyue'", TextView.class);
        target.videoTitle = finder.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
        target.videoContent = finder.findRequiredViewAsType(source, R.id.video_content, "field 'videoContent'", TextView.class);
        target.videoTitleLin = finder.findRequiredViewAsType(source, R.id.video_title_lin, "field 'videoTitleLin'", LinearLayout.class);
        // The field is bound as an ImageView, so the layout element with this id must be an
        // ImageView or a subclass of it.
        target.tvEpisode = finder.findRequiredViewAsType(source, R.id.tv_episode, "field 'tvEpisode'", ImageView.class);
        // Looked up as a RadioButton, the same type as rgShare below. The image-based rgGood is
        // bound as an ImageView.
        target.rgComment = finder.findRequiredViewAsType(source, R.id.rg_comment, "field 'rgComment'", RadioButton.class);
        target.rgGood = finder.findRequiredViewAsType(source, R.id.rg_good, "field 'rgGood'", ImageView.class);
        target.tv_good = finder.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", TextView.class);
        target.rgShare = finder.findRequiredViewAsType(source, R.id.rg_share, "field 'rgShare'", RadioButton.class);
        // AppCompatSeekBar extends SeekBar, so this field is typed separately from seekBar above.
        target.seekBarBottom = finder.findRequiredViewAsType(source, R.id.seekBar_bottom, "field 'seekBarBottom'", AppCompatSeekBar.class);
        target.rel = finder.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
        target.DanmakuImage = finder.findRequiredViewAsType(source, R.id.Danmaku_image, "field 'DanmakuImage'", ImageView.class);
        target.danmakuTv = finder.findRequiredViewAsType(source, R.id.danmaku_tv, "field 'danmakuTv'", TextView.class);
        target.userImage = finder.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
        target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userIntroduce = finder.findRequiredViewAsType(source, R.id.user_introduce, "field 'userIntroduce'", TextView.class);
        target.userFollowRel = finder.findRequiredViewAsType(source, R.id.user_follow_rel, "field 'userFollowRel'", RelativeLayout.class);
        target.tvSingleVideoIntroduce = finder.findRequiredViewAsType(source, R.id.tv_SingleVideo_introduce, "field 'tvSingleVideoIntroduce'", TextView.class);
        target.serialSubscribeRel = finder.findRequiredViewAsType(source, R.id.serial_subscribe_rel, "field 'serialSubscribeRel'", RelativeLayout.class);
        target.userTitleLin = finder.findRequiredViewAsType(source, R.id.user_title_lin, "field 'userTitleLin'", LinearLayout.class);
        target.video_follow = finder.findRequiredViewAsType(source, R.id.video_follow, "field 'video_follow'", TextView.class);
        target.episodeLin = finder.findRequiredViewAsType(source, R.id.episode_lin, "field 'episodeLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the field into a local so that the null check and the clearing below act on the
        // same reference.
        T target = this.target;
        // A second unbind, or an unbind after the target was cleared, fails here rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field stops the activity from keeping its views reachable after release.
        // This list must name every field that the constructor assigns.
        target.backImage = null;
        target.surfaceView = null;
        target.playBtn = null;
        target.currTime = null;
        target.seekBar = null;
        target.countTime = null;
        target.controlLayout = null;
        target.danmakuView = null;
        target.ProgressBar = null;
        target.DanmakuViewRel = null;
        target.setImage = null;
        target.backImageRel = null;
        target.promulgatorImage = null;
        target.videoDingyue = null;
        target.videoTitle = null;
        target.videoContent = null;
        target.videoTitleLin = null;
        target.tvEpisode = null;
        target.rgComment = null;
        target.rgGood = null;
        target.tv_good = null;
        target.rgShare = null;
        target.seekBarBottom = null;
        target.rel = null;
        target.DanmakuImage = null;
        target.danmakuTv = null;
        target.userImage = null;
        target.userName = null;
        target.userIntroduce = null;
        target.userFollowRel = null;
        target.tvSingleVideoIntroduce = null;
        target.serialSubscribeRel = null;
        target.userTitleLin = null;
        target.video_follow = null;
        target.episodeLin = null;

        // Clearing the reference last makes the guard above reject any later call.
        this.target = null;
    }
}
