/*
 * Fills the 27 view fields of a SingleLandscapeVideoDetailActivity from its layout and clears them
 * on unbind. The first twelve lookups, from back_image through back_image_rel, match the landscape
 * episode binding in id, class and order. After them come the rg_ and tv_good views, the lower
 * seek bar, rel, the danmaku image and text, the user_ views and video_follow. Construction stores
 * target and performs every lookup at once. unbind nulls all 27 fields and then target, which
 * makes a second call throw.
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
import com.ixlevan.utils.library.view.ClickTextView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class SingleLandscapeVideoDetailActivity_ViewBinding<T extends SingleLandscapeVideoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Stores the target first and then assigns each field from the Finder. A lookup that fails with
   * IllegalStateException stops construction and leaves the earlier fields set.
   */
  public SingleLandscapeVideoDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.backImage = finder.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.surfaceView = finder.findRequiredViewAsType(source, R.id.video_detail_Surface, "field 'surfaceView'", SurfaceView.class);
    target.playBtn = finder.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtn'", ImageButton.class);
    target.currTime = finder.findRequiredViewAsType(source, R.id.curr_time, "field 'currTime'", TextView.class);
    target.seekBar = finder.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.countTime = finder.findRequiredViewAsType(source, R.id.count_time, "field 'countTime'", TextView.class);
    target.controlLayout = finder.findRequiredViewAsType(source, R.id.control_layout, "field 'controlLayout'", RelativeLayout.class);
    target.danmakuView = finder.findRequiredViewAsType(source, R.id.DanmakuView, "field 'danmakuView'", DanmakuView.class);
    target.ProgressBar = finder.findRequiredViewAsType(source, R.id.ProgressBar, "field 'ProgressBar'", ProgressBar.class);
    target.DanmakuViewRel = finder.findRequiredViewAsType(source, R.id.DanmakuView_rel, "field 'DanmakuViewRel'", RelativeLayout.class);
    target.setImage = finder.findRequiredViewAsType(source, R.id.set_image, "field 'setImage'", ImageView.class);
    target.backImageRel = finder.findRequiredViewAsType(source, R.id.back_image_rel, "field 'backImageRel'", RelativeLayout.class);
    // rgComment and rgShare must be RadioButtons but rgGood must be an ImageView, so the rg_ ids
    // need different widget classes in the layout.
    target.rgComment = finder.findRequiredViewAsType(source, R.id.rg_comment, "field 'rgComment'", RadioButton.class);
    target.rgGood = finder.findRequiredViewAsType(source, R.id.rg_good, "field 'rgGood'", ImageView.class);
    target.tv_good = finder.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", TextView.class);
    target.rgShare = finder.findRequiredViewAsType(source, R.id.rg_share, "field 'rgShare'", RadioButton.class);
    target.seekBarBottom = finder.findRequiredViewAsType(source, R.id.seekBar_bottom, "field 'seekBarBottom'", AppCompatSeekBar.class);
    target.rel = finder.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.DanmakuImage = finder.findRequiredViewAsType(source, R.id.Danmaku_image, "field 'DanmakuImage'", ImageView.class);
    target.danmakuTv = finder.findRequiredViewAsType(source, R.id.danmaku_tv, "field 'danmakuTv'", TextView.class);
    // The user_ lookups start the views that the episode bindings do not have. Each id must be
    // present in this activity's layout, or the binding fails here.
    target.userImage = finder.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userIntroduce = finder.findRequiredViewAsType(source, R.id.user_introduce, "field 'userIntroduce'", TextView.class);
    target.userFollowRel = finder.findRequiredViewAsType(source, R.id.user_follow_rel, "field 'userFollowRel'", RelativeLayout.class);
    target.tvSingleVideoIntroduce = finder.findRequiredViewAsType(source, R.id.tv_SingleVideo_introduce, "field 'tvSingleVideoIntroduce'", TextView.class);
    target.userTitleLin = finder.findRequiredViewAsType(source, R.id.user_title_lin, "field 'userTitleLin'", LinearLayout.class);
    // videoFollow requires a ClickTextView and is the only view of that class in this binding.
    target.videoFollow = finder.findRequiredViewAsType(source, R.id.video_follow, "field 'videoFollow'", ClickTextView.class);
  }

  /**
   * Drops all 27 view references and the target, so the activity no longer holds its views.
   * Allowed once per binding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Throws when target was already cleared, which is how a repeated unbind is reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the fields assigned in the constructor. Each new binding line needs its
    // counterpart here.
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
    target.userTitleLin = null;
    target.videoFollow = null;

    // Cleared only after the fields, so the guard catches any later call.
    this.target = null;
  }
}
