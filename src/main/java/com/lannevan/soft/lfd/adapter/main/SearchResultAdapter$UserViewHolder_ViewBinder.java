/*
 * Implements ButterKnife's ViewBinder for UserViewHolder: bind creates the binding that fills the
 * holder's seven views from source, returned as the Unbinder.
 */
package com.lannevan.soft.lfd.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultAdapter$UserViewHolder_ViewBinder implements ViewBinder<SearchResultAdapter.UserViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchResultAdapter.UserViewHolder target, Object source) {
    return new SearchResultAdapter$UserViewHolder_ViewBinding<>(target, finder, source);
  }
}
