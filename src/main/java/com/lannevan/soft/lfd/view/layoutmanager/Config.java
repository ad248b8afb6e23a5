/*
 * A plain mutable settings holder. The instance initializer sets space to 60, maxStackCount to 3,
 * initialStackCount to 0 and parallex to 1. align, secondaryScale and scaleRatio keep the Java
 * defaults of null, 0 and 0 until they are assigned. The range annotations only mark the expected
 * values, and nothing here enforces them.
 */
package com.lannevan.soft.lfd.view.layoutmanager;

import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;

public class Config {

    public Align align;

    /**
     * 副卡缩放比例
     */
    @FloatRange(from = 0,to = 1)
    public float secondaryScale;
    /**
     * 卡片之间的间距
     */
    @IntRange(from = 2)
    public int space;
    /**
     * 缩放比例
     */
    @FloatRange(from = 0,to = 1)
    public float scaleRatio;
    /**
     * 最大累计数
     */
    public int maxStackCount;
    /**
     * 初始化累计数
     */
    public int initialStackCount;
    /**
     * 视差
     */
    @FloatRange(from = 1,to = 2)
    public float parallex;

    {
        space = 60;
        maxStackCount =3;
        initialStackCount = 0;
        parallex = 1;
    }


}
