/*
 * Butter Knife entry point for SingleLandscapeVideoDetailActivity: bind builds a
 * SingleLandscapeVideoDetailActivity_ViewBinding, which looks up every view immediately, and
 * returns it as the Unbinder.
 */
package com.lannevan.soft.lfd.activity.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleLandscapeVideoDetailActivity_ViewBinder implements ViewBinder<SingleLandscapeVideoDetailActivity> {
    @Override public Unbinder bind(Finder finder, SingleLandscapeVideoDetailActivity target, Object source) {
        return new SingleLandscapeVideoDetailActivity_ViewBinding<>(target, finder, source);
    }
}
