/*
 * Connects ButterKnife's ViewBinder interface to FilmInterPretationFragment_ViewBinding, whose
 * constructor fills the fragment's view fields right away.
 */
package com.lannevan.soft.lfd.fragment.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FilmInterPretationFragment_ViewBinder implements ViewBinder<FilmInterPretationFragment> {
  @Override
  public Unbinder bind(Finder finder, FilmInterPretationFragment target, Object source) {
    return new FilmInterPretationFragment_ViewBinding<>(target, finder, source);
  }
}
