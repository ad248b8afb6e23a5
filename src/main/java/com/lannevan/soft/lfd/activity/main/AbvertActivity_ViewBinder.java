/*
 * Gives ButterKnife its factory for AbvertActivity: each bind call builds a fresh
 * AbvertActivity_ViewBinding over the target and its source.
 */
package com.lannevan.soft.lfd.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AbvertActivity_ViewBinder implements ViewBinder<AbvertActivity> {
  @Override
  public Unbinder bind(Finder finder, AbvertActivity target, Object source) {
    return new AbvertActivity_ViewBinding<>(target, finder, source);
  }
}
