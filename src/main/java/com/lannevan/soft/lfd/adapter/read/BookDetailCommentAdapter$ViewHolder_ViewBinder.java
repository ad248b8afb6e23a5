/*
 * Connects ButterKnife's bind call to the comment row holder, returning a binding that fills the
 * holder's seven views from source.
 */
package com.lannevan.soft.lfd.adapter.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookDetailCommentAdapter$ViewHolder_ViewBinder implements ViewBinder<BookDetailCommentAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BookDetailCommentAdapter.ViewHolder target, Object source) {
    return new BookDetailCommentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
