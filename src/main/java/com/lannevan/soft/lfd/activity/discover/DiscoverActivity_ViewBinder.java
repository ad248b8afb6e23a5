/*
 * Serves as the Butter Knife entry point for DiscoverActivity; bind hands the target, finder and
 * source to a new DiscoverActivity_ViewBinding.
 */
package com.lannevan.soft.lfd.activity.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverActivity_ViewBinder implements ViewBinder<DiscoverActivity> {
  @Override public Unbinder bind(Finder finder, DiscoverActivity target, Object source) {
    return new DiscoverActivity_ViewBinding<>(target, finder, source);
  }
}
