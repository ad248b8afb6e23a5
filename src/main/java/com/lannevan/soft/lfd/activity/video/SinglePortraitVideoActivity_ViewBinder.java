/*
 * Butter Knife entry point for SinglePortraitVideoActivity: bind builds a
 * SinglePortraitVideoActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder.
 */
package com.lannevan.soft.lfd.activity.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SinglePortraitVideoActivity_ViewBinder implements ViewBinder<SinglePortraitVideoActivity> {
    @Override public Unbinder bind(Finder finder, SinglePortraitVideoActivity target, Object source) {
        return new SinglePortraitVideoActivity_ViewBinding<>(target, finder, source);
    }
}
