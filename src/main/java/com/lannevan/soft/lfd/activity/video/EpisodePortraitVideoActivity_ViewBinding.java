/*
 * Fills the 26 view fields of an EpisodePortraitVideoActivity from its layout and clears them on
 * unbind. Unlike the landscape episode binding, it binds no surface, seek bars or danmaku views.
 * Instead it binds a RecyclerView, the play-over and recommend views, and the video title and
 * subscribe views. The constructor sets target and then runs each lookup through the Finder.
 * unbind nulls the same 26 fields and then target, so it works only once.
 */
package com.lannevan.soft.lfd.activity.video;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.ixlevan.utils.library.view.ClickTextView;

public class EpisodePortraitVideoActivity_ViewBinding<T extends EpisodePortraitVideoActivity> implements Unbinder {
  /**
   * The bound activity. It is null only after unbind, and that is what makes a repeated unbind
   * throw.
   */
  protected T target;

  /**
   * Every lookup runs eagerly here, in order. A missing id or a view of the wrong class throws at
   * that point, and the fields already assigned stay set on the activity.
   */
  public EpisodePortraitVideoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The RecyclerView field is read from the layout id listView, so the id and the field name
    // differ. A change to either must be made on this line.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
    target.rel = finder.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.backImage = finder.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.setImage = finder.findRequiredViewAsType(source, R.id.set_image, "field 'setImage'", ImageView.class);
    target.backImageRel = finder.findRequiredViewAsType(source, R.id.back_image_rel, "field 'backImageRel'", RelativeLayout.class);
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
    // playOverBackRel is bound only in this binding and not in the landscape episode one, so the
    // portrait layout must contain playOver_back_rel.
    target.playOverBackRel = finder.findRequiredViewAsType(source, R.id.playOver_back_rel, "field 'playOverBackRel'", RelativeLayout.class);
    target.recommendEpisode = finder.findRequiredViewAsType(source, R.id.recommend_episode, "field 'recommendEpisode'", TextView.class);
    target.recommendTime = finder.findRequiredViewAsType(source, R.id.recommend_time, "field 'recommendTime'", TextView.class);
    target.videoTitle = finder.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoContent = finder.findRequiredViewAsType(source, R.id.video_content, "field 'videoContent'", TextView.class);
    // videoDingyue must be a ClickTextView here, while the landscape episode binding accepts any
    // TextView for this same id.
    target.videoDingyue = finder.findRequiredViewAsType(source, R.id.video_dingyue, "field 'videoDingyue'", ClickTextView.class);
    target.serialSubscribeRel = finder.findRequiredViewAsType(source, R.id.serial_subscribe_rel, "field 'serialSubscribeRel'", RelativeLayout.class);
    target.videoTitleLin = finder.findRequiredViewAsType(source, R.id.video_title_lin, "field 'videoTitleLin'", LinearLayout.class);
  }

  /**
   * Clears all 26 bound fields and the target reference, leaving the activity with null views. It
   * is valid once.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already null
    // without any error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same set of fields the constructor assigned. Keep the two lists in step when
    // adding or removing a view.
    target.recyclerView = null;
    target.rel = null;
    target.backImage = null;
    target.setImage = null;
    target.backImageRel = null;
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
    target.playOverBackRel = null;
    target.recommendEpisode = null;
    target.recommendTime = null;
    target.videoTitle = null;
    target.videoContent = null;
    target.videoDingyue = null;
    target.serialSubscribeRel = null;
    target.videoTitleLin = null;

    // Set only after every field is cleared, so the check above catches any later call.
    this.target = null;
  }
}
