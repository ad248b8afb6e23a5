/*
 * ButterKnife factory for TabActivity that passes the target, finder and view source to
 * TabActivity_ViewBinding, which performs the binding.
 */
package com.lannevan.soft.lfd.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabActivity_ViewBinder implements ViewBinder<TabActivity> {
  @Override
  public Unbinder bind(Finder finder, TabActivity target, Object source) {
    return new TabActivity_ViewBinding<>(target, finder, source);
  }
}
