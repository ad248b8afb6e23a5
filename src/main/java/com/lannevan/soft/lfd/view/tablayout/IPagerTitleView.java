package com.lannevan.soft.lfd.view.tablayout;

/**
 * A tab title in a CommonNavigator; told when its page becomes or stops being the selected one.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
