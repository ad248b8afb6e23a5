/*
 * Gives ButterKnife its factory for EpisodeActivity: each bind call builds a fresh
 * EpisodeActivity_ViewBinding over the target and its source.
 */
package com.lannevan.soft.lfd.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EpisodeActivity_ViewBinder implements ViewBinder<EpisodeActivity> {
  @Override
  public Unbinder bind(Finder finder, EpisodeActivity target, Object source) {
    return new EpisodeActivity_ViewBinding<>(target, finder, source);
  }
}
