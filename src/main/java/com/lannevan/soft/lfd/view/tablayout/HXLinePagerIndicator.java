/*
 * Draws the tab strip's selection line and moves it as the pager scrolls. A navigator hands over
 * each title's bounds through onPositionDataProvide; each onPageScrolled call then blends the line
 * between the current and next title's ends, stores it in lineRect and invalidates, and onDraw
 * paints that rectangle. Until the first scroll that has bounds, lineRect is all zeros, so nothing
 * visible is drawn.
 */
package com.lannevan.soft.lfd.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded line at the bottom of the tab strip under the selected title. MODE_EXACTLY (2) draws
 * it lineWidth wide, centred; MODE_MATCH_EDGE (0) spans the whole title. While the pager scrolls,
 * its left end moves along the start interpolator and its right end along the end interpolator.
 */
public class HXLinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<Rect> titleBounds = new ArrayList<>();
    /**
     * Any value other than MODE_EXACTLY behaves as MODE_MATCH_EDGE in left and right.
     */
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    public HXLinePagerIndicator(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        // Three density-independent pixels: on a screen of density 2 the line is 6 px tall.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        // Keeps the given list itself, so changes the caller makes to it later are used at the
        // next scroll.
        this.titleBounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        if (titleBounds.isEmpty()) {
            return;
        }
        int last = titleBounds.size() - 1;
        // Both indices are clamped to the list, so on the last page next equals current and the
        // line stays put.
        Rect current = titleBounds.get(Math.max(0, Math.min(position, last)));
        Rect next = titleBounds.get(Math.max(0, Math.min(position + 1, last)));
        float currentLeft = left(current);
        float nextLeft = left(next);
        float currentRight = right(current);
        float nextRight = right(next);
        // Example in match-edge mode with linear interpolators: titles spanning 0 to 100 and 100
        // to 300, position 0 and offset 0.5 give left 0 + 100 * 0.5 = 50 and right 100 + 200 * 0.5
        // = 200.
        lineRect.left = currentLeft + (nextLeft - currentLeft) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = currentRight + (nextRight - currentRight) * endInterpolator.getInterpolation(positionOffset);
        // The line sits on the view's bottom edge; a change of height shows only after the next
        // scroll.
        lineRect.bottom = getHeight();
        lineRect.top = lineRect.bottom - lineHeight;
        invalidate();
    }

    private float left(Rect bounds) {
        // In exact mode a title spanning 0 to 100 with lineWidth 20 gives 50 - 10 = 40 here and 60
        // on the right; with the default lineWidth of 0 the line has no width.
        return mode == MODE_EXACTLY ? bounds.exactCenterX() - lineWidth / 2 : bounds.left;
    }

    private float right(Rect bounds) {
        return mode == MODE_EXACTLY ? bounds.exactCenterX() + lineWidth / 2 : bounds.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
