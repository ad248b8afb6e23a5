/*
 * Connects Butter Knife to AgreementActivity: bind creates an AgreementActivity_ViewBinding that
 * fills the target's view fields and returns it for later unbinding.
 */
package com.lannevan.soft.lfd.activity.init;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgreementActivity_ViewBinder implements ViewBinder<AgreementActivity> {
  @Override
  public Unbinder bind(Finder finder, AgreementActivity target, Object source) {
    return new AgreementActivity_ViewBinding<>(target, finder, source);
  }
}
