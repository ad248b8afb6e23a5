/*
 * ButterKnife entry point for ShortVideoFragment whose bind only builds a
 * ShortVideoFragment_ViewBinding, where the view lookups happen.
 */
package com.lannevan.soft.lfd.fragment.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShortVideoFragment_ViewBinder implements ViewBinder<ShortVideoFragment> {
  @Override
  public Unbinder bind(Finder finder, ShortVideoFragment target, Object source) {
    return new ShortVideoFragment_ViewBinding<>(target, finder, source);
  }
}
