package com.lannevan.soft.lfd.view.page;

/**
 * 翻页的模式
 *
 */
public enum PageMode {
    /**
     * The order of the constants fixes their ordinal() values, so reordering changes anything that
     * relies on them.
     */
    SIMULATION,//仿真模式
    COVER,//覆盖模式
    SLIDE,// 滑动
    NONE,// 无效果
    SCROLL // 滚动
}
