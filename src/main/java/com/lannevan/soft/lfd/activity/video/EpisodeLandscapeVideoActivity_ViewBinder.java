/*
 * Butter Knife entry point for EpisodeLandscapeVideoActivity: bind builds an
 * EpisodeLandscapeVideoActivity_ViewBinding, which looks up every view immediately, and returns it
 * as the Unbinder.
 */
package com.lannevan.soft.lfd.activity.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EpisodeLandscapeVideoActivity_ViewBinder implements ViewBinder<EpisodeLandscapeVideoActivity> {
    @Override public Unbinder bind(Finder finder, EpisodeLandscapeVideoActivity target, Object source) {
        return new EpisodeLandscapeVideoActivity_ViewBinding<>(target, finder, source);
    }
}
