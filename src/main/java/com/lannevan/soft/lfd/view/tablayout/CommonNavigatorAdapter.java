package com.lannevan.soft.lfd.view.tablayout;

import android.content.Context;

/**
 * Supplies a CommonNavigator with its titles, one per page, and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
