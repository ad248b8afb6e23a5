/*
 * Implements ButterKnife's ViewBinder for SerialViewHolder: bind returns a new binding that looks
 * up the holder's six views in source and can later release them.
 */
package com.lannevan.soft.lfd.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultAdapter$SerialViewHolder_ViewBinder implements ViewBinder<SearchResultAdapter.SerialViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchResultAdapter.SerialViewHolder target, Object source) {
    return new SearchResultAdapter$SerialViewHolder_ViewBinding<>(target, finder, source);
  }
}
