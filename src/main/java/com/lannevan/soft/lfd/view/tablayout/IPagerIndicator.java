package com.lannevan.soft.lfd.view.tablayout;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the selected tab in a CommonNavigator. It gets the bounds of every title and
 * follows the pager's scrolling.
 */
public interface IPagerIndicator {

    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset);
}
