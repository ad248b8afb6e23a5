/*
 * Implements ButterKnife's ViewBinder for SearchBookViewHolder: bind creates the binding that
 * assigns the holder's five view fields from source and returns it so the caller can unbind later.
 */
package com.lannevan.soft.lfd.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultAdapter$SearchBookViewHolder_ViewBinder implements ViewBinder<SearchResultAdapter.SearchBookViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchResultAdapter.SearchBookViewHolder target, Object source) {
    return new SearchResultAdapter$SearchBookViewHolder_ViewBinding<>(target, finder, source);
  }
}
