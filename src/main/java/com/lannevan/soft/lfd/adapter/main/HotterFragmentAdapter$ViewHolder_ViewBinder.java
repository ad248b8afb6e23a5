/*
 * Adapts HotterFragmentAdapter.ViewHolder to ButterKnife's ViewBinder interface: bind hands every
 * view lookup to a new HotterFragmentAdapter$ViewHolder_ViewBinding, which is also the Unbinder it
 * returns.
 */
package com.lannevan.soft.lfd.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotterFragmentAdapter$ViewHolder_ViewBinder implements ViewBinder<HotterFragmentAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, HotterFragmentAdapter.ViewHolder target, Object source) {
    return new HotterFragmentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
