/*
 * Creates the binding object for a MoreHotterActivity; all view lookups and click wiring happen in
 * that object's constructor.
 */
package com.lannevan.soft.lfd.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreHotterActivity_ViewBinder implements ViewBinder<MoreHotterActivity> {
  @Override
  public Unbinder bind(Finder finder, MoreHotterActivity target, Object source) {
    return new MoreHotterActivity_ViewBinding<>(target, finder, source);
  }
}
