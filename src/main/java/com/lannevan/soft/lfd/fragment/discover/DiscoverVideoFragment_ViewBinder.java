/*
 * Butter Knife's entry point for DiscoverVideoFragment, creating the binding that fills and later
 * clears its view fields.
 */
package com.lannevan.soft.lfd.fragment.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverVideoFragment_ViewBinder implements ViewBinder<DiscoverVideoFragment> {
  @Override
  public Unbinder bind(Finder finder,  DiscoverVideoFragment target, Object source) {
    return new DiscoverVideoFragment_ViewBinding<>(target, finder, source);
  }
}
