/*
 * Butter Knife entry point for EpisodePortraitVideoActivity: bind builds an
 * EpisodePortraitVideoActivity_ViewBinding, which looks up every view immediately, and returns it
 * as the Unbinder.
 */
package com.lannevan.soft.lfd.activity.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EpisodePortraitVideoActivity_ViewBinder implements ViewBinder<EpisodePortraitVideoActivity> {
    @Override public Unbinder bind(Finder finder, EpisodePortraitVideoActivity target, Object source) {
        return new EpisodePortraitVideoActivity_ViewBinding<>(target, finder, source);
    }
}
