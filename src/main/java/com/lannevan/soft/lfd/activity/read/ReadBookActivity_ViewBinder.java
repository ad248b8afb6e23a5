/*
 * Wires ButterKnife view binding for ReadBookActivity by returning a ReadBookActivity_ViewBinding
 * for the given target, finder and source.
 */
package com.lannevan.soft.lfd.activity.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadBookActivity_ViewBinder implements ViewBinder<ReadBookActivity> {
  @Override
  public Unbinder bind(Finder finder, ReadBookActivity target, Object source) {
    return new ReadBookActivity_ViewBinding<>(target, finder, source);
  }
}
