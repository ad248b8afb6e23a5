/*
 * Creates the bindings for a SearchResultFragment: bind passes the target, finder and source to a
 * new SearchResultFragment_ViewBinding, whose constructor fills the view fields.
 */
package com.lannevan.soft.lfd.fragment.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultFragment_ViewBinder implements ViewBinder<SearchResultFragment> {
  @Override public Unbinder bind(Finder finder, SearchResultFragment target, Object source) {
    return new SearchResultFragment_ViewBinding<>(target, finder, source);
  }
}
