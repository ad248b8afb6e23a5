/*
 * Supplies the ButterKnife binder for BookHistoryAdapter.ViewHolder: bind builds a ViewBinding
 * that fills the holder's view fields and is handed back as its Unbinder.
 */
package com.lannevan.soft.lfd.adapter.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookHistoryAdapter$ViewHolder_ViewBinder implements ViewBinder<BookHistoryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BookHistoryAdapter.ViewHolder target, Object source) {
    return new BookHistoryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
