/*
 * Creates the ButterKnife binding that fills ReadCommentActivity's annotated view fields and
 * returns it as an Unbinder.
 */
package com.lannevan.soft.lfd.activity.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadCommentActivity_ViewBinder implements ViewBinder<ReadCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, ReadCommentActivity target, Object source) {
    return new ReadCommentActivity_ViewBinding<>(target, finder, source);
  }
}
