/*
 * Generated ButterKnife binder: bind hands the target activity, the finder and the source to
 * VerifyMobileActvity_ViewBinding and returns it as the Unbinder.
 */
package com.lannevan.soft.lfd.activity.init;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerifyMobileActvity_ViewBinder implements ViewBinder<VerifyMobileActvity> {
  @Override
  public Unbinder bind(Finder finder, VerifyMobileActvity target, Object source) {
    return new VerifyMobileActvity_ViewBinding<>(target, finder, source);
  }
}
