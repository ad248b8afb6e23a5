/*
 * Fills the view fields of an EpisodeLandscapeVideoActivity from its layout and later clears them
 * again. The constructor looks up 42 views by resource id through the Butter Knife Finder, casts
 * each one to the field's declared class, and keeps the activity in target. unbind sets the same
 * 42 fields to null and then drops target, so each binding can be unbound only once. Calls must
 * come in that order: construct, use the activity's fields, then unbind at most once.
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

public class EpisodeLandscapeVideoActivity_ViewBinding<T extends EpisodeLandscapeVideoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It is non-null from construction until unbind, and unbind
   * uses its null value to detect a second call.
   */
  protected T target;

  /**
   * Stores the target before any lookup, then assigns the fields one at a time in a fixed order.
   * If one lookup throws, the fields assigned before it stay set on the activity and no binding
   * object reaches the caller.
   */
  public EpisodeLandscapeVideoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType call resolves the id against source and throws
    // IllegalStateException when the view is absent or is not of the given class. The quoted field
    // text is used only in that error message.
    target.backImage = finder.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.surfaceView = finder.findRequiredViewAsType(source, R.id.video_detail_Surface, "field 'surfaceView'", SurfaceView.class);
    target.playBtn = finder.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtn'", ImageButton.class);
    target.currTime = finder.findRequiredViewAsType(source, R.id.curr_time, "field 'currTime'", TextView.class);
    target.seekBar = finder.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.countTime = finder.findRequiredViewAsType(source, R.id.count_time, "field 'countTime'", TextView.class);
    target.controlLayout = finder.findRequiredViewAsType(source, R.id.control_layout, "field 'controlLayout'", RelativeLayout.class);
    // DanmakuView comes from the DanmakuFlameMaster library, so the layout element with this id
    // must be that widget class or a subclass of it.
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
    target.tvEpisode = finder.findRequiredViewAsType(source, R.id.tv_episode, "field 'tvEpisode'", ImageView.class);
    target.rgComment = finder.findRequiredViewAsType(source, R.id.rg_comment, "field 'rgComment'", RadioButton.class);
    target.rgGood = finder.findRequiredViewAsType(source, R.id.rg_good, "field 'rgGood'", ImageView.class);
    target.tv_good = finder.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", TextView.class);
    target.rgShare = finder.findRequiredViewAsType(source, R.id.rg_share, "field 'rgShare'", RadioButton.class);
    // seekBarBottom needs an AppCompatSeekBar in the layout, whereas seekBar above accepts any
    // SeekBar.
    target.seekBarBottom = finder.findRequiredViewAsType(source, R.id.seekBar_bottom, "field 'seekBarBottom'", AppCompatSeekBar.class);
    target.backTitle = finder.findRequiredViewAsType(source, R.id.back_title, "field 'backTitle'", TextView.class);
    target.rel = finder.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.DanmakuImage = finder.findRequiredViewAsType(source, R.id.Danmaku_image, "field 'DanmakuImage'", ImageView.class);
    target.danmakuTv = finder.findRequiredViewAsType(source, R.id.danmaku_tv, "field 'danmakuTv'", TextView.class);
    target.playOverBackImage = finder.findRequiredViewAsType(source, R.id.playOver_back_image, "field 'playOverBackImage'", ImageView.class);
    target.shareImage = finder.findRequiredViewAsType(source, R.id.share_image, "field 'shareImage'", ImageView.class);
    target.AnewPlay = finder.findRequiredViewAsType(source, R.id.Anew_play, "field 'AnewPlay'", ImageView.class);
    target.playOverDingyue = finder.findRequiredViewAsType(source, R.id.play_over_dingyue, "field 'playOverDingyue'", TextView.class);
    target.playOverTitle = finder.findRequiredViewAsType(source, R.id.play_over_title, "field 'playOverTitle'", TextView.class);
    target.playOverContent = finder.findRequiredViewAsType(source, R.id.play_over_content, "field 'playOverContent'", TextView.class);
    target.recommendImage = finder.findRequiredViewAsType(source, R.id.recommend_image, "field 'recommendImage'", ImageView.class);
    target.recommendName = finder.findRequiredViewAsType(source, R.id.recommend_name, "field 'recommendName'", TextView.class);
    target.recommendIntroduce = finder.findRequiredViewAsType(source, R.id.recommend_introduce, "field 'recommendIntroduce'", TextView.class);
    target.tvPlayCount = finder.findRequiredViewAsType(source, R.id.tv_playCount, "field 'tvPlayCount'", TextView.class);
    target.tvGoodCount = finder.findRequiredViewAsType(source, R.id.tv_goodCount, "field 'tvGoodCount'", TextView.class);
    target.tvImmediatelyPlay = finder.findRequiredViewAsType(source, R.id.tv_immediately_play, "field 'tvImmediatelyPlay'", TextView.class);
    target.playOverRel = finder.findRequiredViewAsType(source, R.id.play_over_rel, "field 'playOverRel'", RelativeLayout.class);
    target.recommendEpisode = finder.findRequiredViewAsType(source, R.id.recommend_episode, "field 'recommendEpisode'", TextView.class);
    target.recommendTime = finder.findRequiredViewAsType(source, R.id.recommend_time, "field 'recommendTime'", TextView.class);
  }

  /**
   * Releases every view reference taken in the constructor, so the activity no longer holds the
   * views afterwards. It is valid once per binding.
   */
  @Override
  public void unbind() {
    // Reads target into a local, so the guard and all the null assignments work on one reference.
    T target = this.target;
    // A second call finds target already null and throws here instead of quietly doing nothing, so
    // calling unbind twice is a caller error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the 42 fields the constructor filled. A field added to the constructor needs a
    // matching line here, or the activity keeps that view after unbind.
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
    target.backTitle = null;
    target.rel = null;
    target.DanmakuImage = null;
    target.danmakuTv = null;
    target.playOverBackImage = null;
    target.shareImage = null;
    target.AnewPlay = null;
    target.playOverDingyue = null;
    target.playOverTitle = null;
    target.playOverContent = null;
    target.recommendImage = null;
    target.recommendName = null;
    target.recommendIntroduce = null;
    target.tvPlayCount = null;
    target.tvGoodCount = null;
    target.tvImmediatelyPlay = null;
    target.playOverRel = null;
    target.recommendEpisode = null;
    target.recommendTime = null;

    // Cleared last, after all fields, so that the guard above fires on any later call.
    this.target = null;
  }
}
