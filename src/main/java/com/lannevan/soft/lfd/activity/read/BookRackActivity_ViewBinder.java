/*
 * Lets ButterKnife bind a BookRackActivity by creating a BookRackActivity_ViewBinding, which fills
 * its view fields and is returned as the Unbinder.
 */
package com.lannevan.soft.lfd.activity.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookRackActivity_ViewBinder implements ViewBinder<BookRackActivity> {
    @Override
    public Unbinder bind(Finder finder, BookRackActivity target, Object source) {
        return new BookRackActivity_ViewBinding<>(target, finder, source);
    }
}
