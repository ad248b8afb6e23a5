/*
 * Implements Butter Knife's ViewBinder for BookCatalogueActivity by constructing a binding that
 * performs the lookups and is returned as the Unbinder.
 */
package com.lannevan.soft.lfd.activity.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookCatalogueActivity_ViewBinder implements ViewBinder<BookCatalogueActivity> {
  @Override public Unbinder bind(Finder finder, BookCatalogueActivity target, Object source) {
    return new BookCatalogueActivity_ViewBinding<>(target, finder, source);
  }
}
