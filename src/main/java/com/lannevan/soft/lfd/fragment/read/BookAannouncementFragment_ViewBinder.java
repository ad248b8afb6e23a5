/*
 * Gives ButterKnife a binder for BookAannouncementFragment, which creates a
 * BookAannouncementFragment_ViewBinding for the given target and source.
 */
package com.lannevan.soft.lfd.fragment.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookAannouncementFragment_ViewBinder implements ViewBinder<BookAannouncementFragment> {
  @Override
  public Unbinder bind(Finder finder, BookAannouncementFragment target, Object source) {
    return new BookAannouncementFragment_ViewBinding<>(target, finder, source);
  }
}
