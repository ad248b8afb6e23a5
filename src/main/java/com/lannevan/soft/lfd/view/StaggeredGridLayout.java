package com.lannevan.soft.lfd.view;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * The staggered grid layout manager of the short-video list (影视解说).
 */
public class StaggeredGridLayout extends StaggeredGridLayoutManager {

    public StaggeredGridLayout(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
