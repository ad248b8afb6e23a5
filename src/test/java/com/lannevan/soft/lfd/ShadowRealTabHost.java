package com.lannevan.soft.lfd;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabHost (and ActivityGroup) run under Robolectric (its built-in shadow keeps tabs in a list of its own
 * and never starts a tab's activity), so TabActivity hosts its tab screens as on a phone.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    /** The real tab spec, for the same reason. */
    @Implements(TabHost.TabSpec.class)
    public static class ShadowRealTabSpec {
    }

    /** The real activity group, whose current activity is the tab's screen. */
    @Implements(android.app.ActivityGroup.class)
    public static class ShadowRealActivityGroup extends ShadowActivity {
    }
}
