/*
 * Joins a DiscoverReadFragment to its views by returning a DiscoverReadFragment_ViewBinding, which
 * performs the lookups and whose unbind clears them.
 */
package com.lannevan.soft.lfd.fragment.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverReadFragment_ViewBinder implements ViewBinder<DiscoverReadFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscoverReadFragment target, Object source) {
    return new DiscoverReadFragment_ViewBinding<>(target, finder, source);
  }
}
