/*
 * Builds the binding object that fills a PlayletFragment's view fields from a source and clears
 * them later.
 */
package com.lannevan.soft.lfd.fragment.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayletFragment_ViewBinder implements ViewBinder<PlayletFragment> {
  @Override
  public Unbinder bind(Finder finder, PlayletFragment target, Object source) {
    return new PlayletFragment_ViewBinding<>(target, finder, source);
  }
}
