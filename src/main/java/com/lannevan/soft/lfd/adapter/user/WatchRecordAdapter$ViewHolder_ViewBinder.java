/*
 * Supplies the binder for the watch record row holder: each bind call builds a binding that fills
 * the holder's view fields from source.
 */
package com.lannevan.soft.lfd.adapter.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WatchRecordAdapter$ViewHolder_ViewBinder implements ViewBinder<WatchRecordAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WatchRecordAdapter.ViewHolder target, Object source) {
    return new WatchRecordAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
