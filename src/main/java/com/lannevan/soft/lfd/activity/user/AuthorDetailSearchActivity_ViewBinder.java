/*
 * Factory that ButterKnife calls to bind an AuthorDetailSearchActivity; it returns a new
 * AuthorDetailSearchActivity_ViewBinding, whose unbind later clears the views.
 */
package com.lannevan.soft.lfd.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthorDetailSearchActivity_ViewBinder implements ViewBinder<AuthorDetailSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, AuthorDetailSearchActivity target, Object source) {
    return new AuthorDetailSearchActivity_ViewBinding<>(target, finder, source);
  }
}
