/*
 * Supplies ButterKnife's ViewBinder for FocusPopleAdapter.ViewHolder. bind hands the finder,
 * holder and source view to a new binding, which is returned as the Unbinder.
 */
package com.lannevan.soft.lfd.adapter.focus;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FocusPopleAdapter$ViewHolder_ViewBinder implements ViewBinder<FocusPopleAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FocusPopleAdapter.ViewHolder target, Object source) {
    return new FocusPopleAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
