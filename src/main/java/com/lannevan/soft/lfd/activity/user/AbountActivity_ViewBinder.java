/*
 * Factory that ButterKnife calls to bind an AbountActivity; it only builds an
 * AbountActivity_ViewBinding for the target and view source.
 */
package com.lannevan.soft.lfd.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AbountActivity_ViewBinder implements ViewBinder<AbountActivity> {
  @Override
  public Unbinder bind(Finder finder, AbountActivity target, Object source) {
    return new AbountActivity_ViewBinding<>(target, finder, source);
  }
}
