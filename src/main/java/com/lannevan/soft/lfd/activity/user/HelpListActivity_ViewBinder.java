/*
 * Supplies ButterKnife with the HelpListActivity binding; all view lookups happen in that
 * binding's constructor.
 */
package com.lannevan.soft.lfd.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HelpListActivity_ViewBinder implements ViewBinder<HelpListActivity> {
  @Override
  public Unbinder bind(Finder finder, HelpListActivity target, Object source) {
    return new HelpListActivity_ViewBinding<>(target, finder, source);
  }
}
