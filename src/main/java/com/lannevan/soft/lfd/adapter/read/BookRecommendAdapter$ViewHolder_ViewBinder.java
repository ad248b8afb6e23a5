/*
 * Lets ButterKnife bind a BookRecommendAdapter.ViewHolder by creating a ViewHolder_ViewBinding
 * that fills the holder's view fields and is returned as the Unbinder.
 */
package com.lannevan.soft.lfd.adapter.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookRecommendAdapter$ViewHolder_ViewBinder implements ViewBinder<BookRecommendAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BookRecommendAdapter.ViewHolder target, Object source) {
    return new BookRecommendAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
