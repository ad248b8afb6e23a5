/*
 * Records, on each touch down and up, whether the point lies on a ClickableSpan, then always lets
 * LinkMovementMethod handle the event as usual. The result stays in this instance until the next
 * down or up and is read through isSpanClick().
 */
package com.lannevan.soft.lfd.view.read;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that remembers whether the last touch landed on a ClickableSpan, so the
 * TextView's own click listener can ignore taps that a span already handled (isSpanClick()).
 */
public class TextMovementMethods extends LinkMovementMethod {

    private boolean spanClick;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            // Converts view coordinates into layout coordinates by removing padding and adding
            // scroll. For example, x 50 with left padding 20 and scrollX 0 gives 30.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            boolean onSpan = false;
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                // getOffsetForHorizontal snaps to the nearest character, so a tap past a line's
                // end could still find a span; the x check keeps hits within the line's text.
                onSpan = x <= layout.getLineRight(line)
                        && buffer.getSpans(offset, offset, ClickableSpan.class).length > 0;
            }
            spanClick = onSpan;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public boolean isSpanClick() {
        return spanClick;
    }
}
