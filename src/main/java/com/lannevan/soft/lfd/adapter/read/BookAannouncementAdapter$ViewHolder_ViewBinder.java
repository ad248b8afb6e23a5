/*
 * Lets ButterKnife bind an announcement ViewHolder by returning a new ViewBinding for it, which
 * looks up the holder's views from the given source.
 */
package com.lannevan.soft.lfd.adapter.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookAannouncementAdapter$ViewHolder_ViewBinder implements ViewBinder<BookAannouncementAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BookAannouncementAdapter.ViewHolder target, Object source) {
    return new BookAannouncementAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
