/*
 * Connects Butter Knife to BingMobileActivity: bind creates a BingMobileActivity_ViewBinding that
 * fills the target's views and click handlers and returns it.
 */
package com.lannevan.soft.lfd.activity.init;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BingMobileActivity_ViewBinder implements ViewBinder<BingMobileActivity> {
  @Override
  public Unbinder bind(Finder finder, BingMobileActivity target, Object source) {
    return new BingMobileActivity_ViewBinding<>(target, finder, source);
  }
}
