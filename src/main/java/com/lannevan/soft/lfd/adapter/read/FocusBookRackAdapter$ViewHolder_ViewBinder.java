/*
 * Lets ButterKnife bind a FocusBookRackAdapter.ViewHolder by creating a ViewHolder_ViewBinding
 * that fills the holder's view fields and is returned as the Unbinder.
 */
package com.lannevan.soft.lfd.adapter.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FocusBookRackAdapter$ViewHolder_ViewBinder implements ViewBinder<FocusBookRackAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FocusBookRackAdapter.ViewHolder target, Object source) {
    return new FocusBookRackAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
