/*
 * ButterKnife binder for LoginActivity: it creates a LoginActivity_ViewBinding from the target,
 * finder and source and returns it as the Unbinder.
 */
package com.lannevan.soft.lfd.activity.init;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding(target, finder, source);
  }
}
