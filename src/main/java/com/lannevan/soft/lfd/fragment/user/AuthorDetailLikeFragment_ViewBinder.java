/*
 * Makes the fragment's view binding: bind hands the target, finder and source to a new
 * AuthorDetailLikeFragment_ViewBinding, which looks the views up at once.
 */
package com.lannevan.soft.lfd.fragment.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthorDetailLikeFragment_ViewBinder
        implements ViewBinder<AuthorDetailLikeFragment> {
    @Override
    public Unbinder bind(Finder finder, AuthorDetailLikeFragment target,
                         Object source) {
        return new AuthorDetailLikeFragment_ViewBinding<>(target, finder, source);
    }
}
