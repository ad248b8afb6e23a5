/*
 * Supplies ButterKnife's ViewBinder for FocusListAdapter.ViewHolder. bind passes the finder,
 * holder and source view to a new binding, which assigns the views and is returned as the
 * Unbinder.
 */
package com.lannevan.soft.lfd.adapter.focus;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FocusListAdapter$ViewHolder_ViewBinder implements ViewBinder<FocusListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FocusListAdapter.ViewHolder target, Object source) {
    return new FocusListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
