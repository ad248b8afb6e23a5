/*
 * Lets ButterKnife bind HelpDetailsActivity by returning its ViewBinding, whose constructor
 * performs the three view lookups straight away.
 */
package com.lannevan.soft.lfd.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HelpDetailsActivity_ViewBinder implements ViewBinder<HelpDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, HelpDetailsActivity target, Object source) {
    return new HelpDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
