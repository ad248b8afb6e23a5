/*
 * Implements ButterKnife's ViewBinder for EPViewHolder: bind builds the binding that fills the
 * holder's view fields from source, and returns it as the Unbinder.
 */
package com.lannevan.soft.lfd.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultAdapter$EPViewHolder_ViewBinder implements ViewBinder<SearchResultAdapter.EPViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchResultAdapter.EPViewHolder target, Object source) {
    return new SearchResultAdapter$EPViewHolder_ViewBinding<>(target, finder, source);
  }
}
