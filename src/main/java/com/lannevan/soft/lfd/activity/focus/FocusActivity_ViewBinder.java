/*
 * Creates a FocusActivity_ViewBinding for the given activity and view source, which looks up and
 * assigns all of its views at once.
 */
package com.lannevan.soft.lfd.activity.focus;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FocusActivity_ViewBinder implements ViewBinder<com.lannevan.soft.lfd.activity.focus.FocusActivity> {
  @Override
  public Unbinder bind(final Finder finder, final com.lannevan.soft.lfd.activity.focus.FocusActivity target, Object source) {
    return new FocusActivity_ViewBinding<>(target, finder, source);
  }
}
