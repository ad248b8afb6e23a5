/*
 * Declares one callback that receives the index of a selected page.
 */
package com.lannevan.soft.lfd.view;

public interface ViewPagerCallBack {
    void PageSelected(int position);
}
