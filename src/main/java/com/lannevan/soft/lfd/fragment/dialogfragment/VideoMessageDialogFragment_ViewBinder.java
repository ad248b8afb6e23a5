/*
 * ButterKnife entry point that creates the binding which fills the fragment's annotated view
 * fields from a source view.
 */
package com.lannevan.soft.lfd.fragment.dialogfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoMessageDialogFragment_ViewBinder implements ViewBinder<VideoMessageDialogFragment> {
  @Override public Unbinder bind(Finder finder, VideoMessageDialogFragment target, Object source) {
    return new VideoMessageDialogFragment_ViewBinding<>(target, finder, source);
  }
}
