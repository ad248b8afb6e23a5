/*
 * ButterKnife view binder for BookDetailActivity: bind passes target, finder and source to a new
 * BookDetailActivity_ViewBinding and returns it as the Unbinder.
 */
package com.lannevan.soft.lfd.activity.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookDetailActivity_ViewBinder implements ViewBinder<BookDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, BookDetailActivity target, Object source) {
    return new BookDetailActivity_ViewBinding<>(target, finder, source);
  }
}
