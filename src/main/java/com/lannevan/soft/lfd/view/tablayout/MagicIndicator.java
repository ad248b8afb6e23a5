/*
 * Hosts at most one CommonNavigator, filling the frame, and forwards pager scroll and selection
 * calls to it; with no navigator both calls are ignored.
 */
package com.lannevan.soft.lfd.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The tab bar view placed in layouts; it shows a CommonNavigator and passes the pager's scrolling
 * and selection (see ViewPagerHelper) on to it.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again returns early, so it is not removed and built twice.
        if (this.navigator == navigator) {
            return;
        }
        // The old navigator is always dropped; passing null leaves the frame empty.
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // build runs only after the navigator is attached.
            navigator.build();
        }
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
