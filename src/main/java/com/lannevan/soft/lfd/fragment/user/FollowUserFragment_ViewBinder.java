/*
 * Gives ButterKnife a binder that builds a FollowUserFragment_ViewBinding for the target and its
 * view source.
 */
package com.lannevan.soft.lfd.fragment.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowUserFragment_ViewBinder implements ViewBinder<FollowUserFragment> {
  @Override public Unbinder bind(Finder finder, FollowUserFragment target, Object source) {
    return new FollowUserFragment_ViewBinding<>(target, finder, source);
  }
}
