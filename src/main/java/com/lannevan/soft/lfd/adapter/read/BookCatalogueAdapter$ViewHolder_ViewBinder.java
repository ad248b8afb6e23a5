/*
 * Connects ButterKnife's bind call to the catalogue row holder: bind returns a new binding that
 * fills the holder's views from source.
 */
package com.lannevan.soft.lfd.adapter.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookCatalogueAdapter$ViewHolder_ViewBinder implements ViewBinder<BookCatalogueAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BookCatalogueAdapter.ViewHolder target, Object source) {
    return new BookCatalogueAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
