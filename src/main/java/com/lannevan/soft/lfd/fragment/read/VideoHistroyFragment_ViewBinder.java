/*
 * Lets ButterKnife create a VideoHistroyFragment_ViewBinding from the finder and the view source
 * it looks up views in.
 */
package com.lannevan.soft.lfd.fragment.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoHistroyFragment_ViewBinder implements ViewBinder<VideoHistroyFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoHistroyFragment target, Object source) {
    return new VideoHistroyFragment_ViewBinding<>(target, finder, source);
  }
}
