/*
 * Hands ButterKnife a binding for AuthorDetailsActivity by creating the ViewBinding, which looks
 * up and assigns its views on construction.
 */
package com.lannevan.soft.lfd.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthorDetailsActivity_ViewBinder implements ViewBinder<AuthorDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, AuthorDetailsActivity target, Object source) {
    return new AuthorDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
