/*
 * Supplies the ButterKnife binder for BookRackAdapter.ViewHolder; bind returns a new ViewBinding,
 * which is also the holder's Unbinder.
 */
package com.lannevan.soft.lfd.adapter.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookRackAdapter$ViewHolder_ViewBinder implements ViewBinder<BookRackAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BookRackAdapter.ViewHolder target, Object source) {
    return new BookRackAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
