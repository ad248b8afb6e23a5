/*
 * Hands Butter Knife's bind request to a new binding that looks up the upload activity's views and
 * click handlers from the source.
 */
package com.lannevan.soft.lfd.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadVideoActivity_ViewBinder implements ViewBinder<UploadVideoActivity> {
  @Override public Unbinder bind(Finder finder, UploadVideoActivity target, Object source) {
    return new UploadVideoActivity_ViewBinding<>(target, finder, source);
  }
}
