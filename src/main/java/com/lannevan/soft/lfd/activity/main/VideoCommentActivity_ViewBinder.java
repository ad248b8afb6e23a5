/*
 * Hands ButterKnife a VideoCommentActivity_ViewBinding that fills the target's bound view fields
 * from the given source.
 */
package com.lannevan.soft.lfd.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoCommentActivity_ViewBinder implements ViewBinder<VideoCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoCommentActivity target, Object source) {
    return new VideoCommentActivity_ViewBinding<>(target, finder, source);
  }
}
