/*
 * Butter Knife's entry point for this fragment: bind builds a
 * DiscoverBookListFragment_ViewBinding, which assigns the view fields and is returned as the
 * Unbinder.
 */
package com.lannevan.soft.lfd.fragment.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public final class DiscoverBookListFragment_ViewBinder implements ViewBinder<DiscoverBookListFragment> {
  @Override public Unbinder bind(Finder finder, DiscoverBookListFragment target, Object source) {
    return new DiscoverBookListFragment_ViewBinding<>(target, finder, source);
  }
}
