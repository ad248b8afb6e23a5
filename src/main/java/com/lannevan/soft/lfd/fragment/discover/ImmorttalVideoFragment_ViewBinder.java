/*
 * Builds an ImmorttalVideoFragment_ViewBinding, which fills the fragment's three view fields from
 * source through finder.
 */
package com.lannevan.soft.lfd.fragment.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImmorttalVideoFragment_ViewBinder implements ViewBinder<ImmorttalVideoFragment> {
  @Override
  public Unbinder bind(Finder finder, ImmorttalVideoFragment target, Object source) {
    return new ImmorttalVideoFragment_ViewBinding<>(target, finder, source);
  }
}
