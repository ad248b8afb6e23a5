/*
 * Clips the image to a rounded rectangle covering the whole view, rebuilding the path whenever the
 * size changes and applying it around the normal drawing.
 */
package com.ixlevan.utils.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its image with rounded corners (4 dp).
 */
public class OvalImageViews extends ImageView {

    private final Path clip = new Path();
    /**
     * Field initialisers run after the superclass constructor, so resources are available; at
     * density 2 the radius is 8 pixels.
     */
    private final float radius = 4 * getResources().getDisplayMetrics().density;

    public OvalImageViews(Context context) {
        super(context);
    }

    public OvalImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring the saved state keeps the clip from reaching anything drawn after onDraw.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
