/*
 * Acts as an animator evaluator that moves a point along a cubic Bézier curve. The curve runs from
 * the animated start value to the end value, and the two control points are fixed when the
 * evaluator is built.
 */
package com.lannevan.soft.lfd.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BasEvaluator implements TypeEvaluator<PointF> {

    private PointF controlPoint1;  /* 控制点*/
    private PointF controlPoint2;

    public BasEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // 贝塞尔曲线公式
        PointF pointF = new PointF();
        // Each axis uses (1-t)³·P0 + 3t(1-t)²·C1 + 3t²(1-t)·C2 + t³·P1. At t=0 this gives the
        // start point and at t=1 the end point. A new PointF is returned on every call.
        pointF.x = startValue.x * (1 - t) * (1 - t) * (1 - t)
                + 3 * controlPoint1.x * t * (1 - t) * (1 - t)
                + 3 * controlPoint2.x * t * t * (1 - t)
                + endValue.x * t * t * t;
        pointF.y = startValue.y * (1 - t) * (1 - t) * (1 - t)
                +3 * controlPoint1.y * t * (1 - t) * (1 - t)
                + 3 * controlPoint2.y * t * t * (1 - t)
                + endValue.y * (t * t * t);
        return pointF;
    }
}
