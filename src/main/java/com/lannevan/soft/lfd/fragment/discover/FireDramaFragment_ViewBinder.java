/*
 * Hands ButterKnife a FireDramaFragment_ViewBinding for the given fragment, which does the view
 * lookups and later the unbinding.
 */
package com.lannevan.soft.lfd.fragment.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FireDramaFragment_ViewBinder implements ViewBinder<FireDramaFragment> {
  @Override
  public Unbinder bind(Finder finder, FireDramaFragment target, Object source) {
    return new FireDramaFragment_ViewBinding<>(target, finder, source);
  }
}
