/*
 * Builds the binding object that fills a MyLikeFragment's view fields from a source and clears
 * them later.
 */
package com.lannevan.soft.lfd.fragment.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLikeFragment_ViewBinder implements ViewBinder<MyLikeFragment> {
  @Override
  public Unbinder bind(Finder finder, MyLikeFragment target, Object source) {
    return new MyLikeFragment_ViewBinding<>(target, finder, source);
  }
}
