/*
 * ButterKnife binder for PassWordLoginActivity: it creates a PassWordLoginActivity_ViewBinding
 * from the target, finder and source and returns it as the Unbinder.
 */
package com.lannevan.soft.lfd.activity.init;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PassWordLoginActivity_ViewBinder implements ViewBinder<PassWordLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, PassWordLoginActivity target, Object source) {
    return new PassWordLoginActivity_ViewBinding(target, finder, source);
  }
}
