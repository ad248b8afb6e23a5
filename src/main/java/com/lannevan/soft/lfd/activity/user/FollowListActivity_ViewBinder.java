/*
 * Gives ButterKnife a binding for FollowListActivity by constructing the ViewBinding, which
 * assigns the five view fields immediately.
 */
package com.lannevan.soft.lfd.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowListActivity_ViewBinder implements ViewBinder<FollowListActivity> {
  @Override
  public Unbinder bind(Finder finder, FollowListActivity target, Object source) {
    return new FollowListActivity_ViewBinding<>(target, finder, source);
  }
}
