/*
 * Butter Knife entry point that creates the reset-password screen's binding for a target and view
 * source.
 */
package com.lannevan.soft.lfd.activity.init;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPassWordActivity_ViewBinder implements ViewBinder<ResetPassWordActivity> {
  @Override public Unbinder bind(Finder finder, ResetPassWordActivity target, Object source) {
    return new ResetPassWordActivity_ViewBinding<>(target, finder, source);
  }
}
