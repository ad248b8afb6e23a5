/*
 * Gives ButterKnife its factory for DrawActivity: each bind call builds a fresh
 * DrawActivity_ViewBinding over the target and its source.
 */
package com.lannevan.soft.lfd.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrawActivity_ViewBinder implements ViewBinder<DrawActivity> {
  @Override
  public Unbinder bind(Finder finder, DrawActivity target, Object source) {
    return new DrawActivity_ViewBinding<>(target, finder, source);
  }
}
