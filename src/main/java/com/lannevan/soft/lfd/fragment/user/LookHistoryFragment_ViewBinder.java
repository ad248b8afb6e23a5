/*
 * Butter Knife's factory for this fragment: bind returns a LookHistoryFragment_ViewBinding that
 * fills the fragment's bound views from source.
 */
package com.lannevan.soft.lfd.fragment.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LookHistoryFragment_ViewBinder implements ViewBinder<LookHistoryFragment> {
  @Override public Unbinder bind(Finder finder, LookHistoryFragment target, Object source) {
    return new LookHistoryFragment_ViewBinding<>(target, finder, source);
  }
}
