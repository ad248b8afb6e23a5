package com.lannevan.soft.lfd;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabHost and TabSpec run under Robolectric: Robolectric's own TabHost shadow keeps the tabs
 * without starting their activities, so TabActivity's tabs would never show.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    /** The real TabSpec, too (Robolectric's keeps the indicator and content to itself). */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
