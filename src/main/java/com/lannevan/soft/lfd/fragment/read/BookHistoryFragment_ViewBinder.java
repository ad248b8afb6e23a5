/*
 * Gives ButterKnife a binder for BookHistoryFragment, which wraps target and source in a new
 * BookHistoryFragment_ViewBinding.
 */
package com.lannevan.soft.lfd.fragment.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookHistoryFragment_ViewBinder implements ViewBinder<BookHistoryFragment> {
  @Override
  public Unbinder bind(Finder finder, BookHistoryFragment target, Object source) {
    return new BookHistoryFragment_ViewBinding<>(target, finder, source);
  }
}
