package com.lannevan.soft.lfd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text labels: the selected label sits in a band in the middle, wheelSize labels show
 * above and below it. Dragging moves the wheel a row at a time and a tap on a row selects it; with
 * cycling on, the wheel runs from the last label back to the first.
 */
public class CycleWheelView extends View {

    private List<String> labels = new ArrayList<>();
    private int selection;
    private int wheelSize = 2;
    private boolean cycleEnable;
    private int itemHeight;
    private int dividerColor = Color.TRANSPARENT;
    private int dividerHeight;
    private int solidColor = Color.TRANSPARENT;
    private int solidSelectColor = Color.TRANSPARENT;
    private int labelColor = Color.GRAY;
    private int labelSelectColor = Color.WHITE;
    private WheelItemSelectedListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    /** Distance the finger moved since the last row change. */
    private float offset;
    private float lastY;
    private float downY;
    private boolean dragged;

    public CycleWheelView(Context context) {
        this(context, null);
    }

    public CycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLabels(List<String> labels) {
        this.labels = labels == null ? new ArrayList<String>() : new ArrayList<>(labels);
        selection = Math.max(0, Math.min(selection, this.labels.size() - 1));
        invalidate();
    }

    /**
     * Shows the label at position without telling the listener.
     */
    public void setSelection(int position) {
        if (position >= 0 && position < labels.size()) {
            selection = position;
            invalidate();
        }
    }

    public int getSelection() {
        return selection;
    }

    public String getSelectLabel() {
        return labels.isEmpty() ? null : labels.get(selection);
    }

    /**
     * Rows shown on each side of the selected one (at least 1).
     */
    public void setWheelSize(int wheelSize) throws CycleWheelViewException {
        if (wheelSize < 1) {
            throw new CycleWheelViewException("wheel size must be at least 1: " + wheelSize);
        }
        this.wheelSize = wheelSize;
        requestLayout();
    }

    public void setCycleEnable(boolean cycleEnable) {
        this.cycleEnable = cycleEnable;
        invalidate();
    }

    /**
     * Colour and height (px) of the lines above and below the selected row.
     */
    public void setDivider(int color, int height) {
        dividerColor = color;
        dividerHeight = height;
        invalidate();
    }

    /**
     * Background of the wheel and of the selected row's band.
     */
    public void setSolid(int unselectedColor, int selectedColor) {
        solidColor = unselectedColor;
        solidSelectColor = selectedColor;
        invalidate();
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        invalidate();
    }

    public void setLabelSelectColor(int labelSelectColor) {
        this.labelSelectColor = labelSelectColor;
        invalidate();
    }

    /**
     * The listener hears the current label at once, then every label the user moves to.
     */
    public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener) {
        this.listener = listener;
        notifySelected();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight * (wheelSize * 2 + 1);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int centerTop = (getHeight() - itemHeight) / 2;
        canvas.drawColor(solidColor);
        paint.setColor(solidSelectColor);
        canvas.drawRect(0, centerTop, width, centerTop + itemHeight, paint);
        if (dividerHeight > 0) {
            paint.setColor(dividerColor);
            canvas.drawRect(0, centerTop, width, centerTop + dividerHeight, paint);
            canvas.drawRect(0, centerTop + itemHeight - dividerHeight, width, centerTop + itemHeight, paint);
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = (itemHeight - metrics.ascent - metrics.descent) / 2;
        for (int row = -wheelSize - 1; row <= wheelSize + 1; row++) {
            int index = indexAt(selection + row);
            if (index < 0) {
                continue;
            }
            float top = centerTop + row * itemHeight + offset;
            paint.setColor(row == 0 ? labelSelectColor : labelColor);
            canvas.drawText(labels.get(index), width / 2f, top + baseline, paint);
        }
    }

    /** The label index shown at a position, or -1 where the wheel has none. */
    private int indexAt(int position) {
        int count = labels.size();
        if (count == 0) {
            return -1;
        }
        if (cycleEnable) {
            return ((position % count) + count) % count;
        }
        return position >= 0 && position < count ? position : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = downY = event.getY();
                dragged = false;
                offset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                offset += event.getY() - lastY;
                lastY = event.getY();
                // a finger moving down by a row brings the label above into the band
                while (offset >= itemHeight / 2f && move(-1)) {
                    offset -= itemHeight;
                }
                while (offset <= -itemHeight / 2f && move(1)) {
                    offset += itemHeight;
                }
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                if (!dragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int centerTop = (getHeight() - itemHeight) / 2;
                    int rows = (int) Math.floor((event.getY() - centerTop) / (float) itemHeight);
                    move(rows);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the selection by rows when the wheel has a label there; tells the listener. */
    private boolean move(int rows) {
        int index = indexAt(selection + rows);
        if (rows == 0 || index < 0) {
            return false;
        }
        selection = index;
        notifySelected();
        return true;
    }

    private void notifySelected() {
        if (listener != null && !labels.isEmpty()) {
            listener.onItemSelected(selection, labels.get(selection));
        }
    }

    public interface WheelItemSelectedListener {
        void onItemSelected(int position, String label);
    }

    public static class CycleWheelViewException extends Exception {
        public CycleWheelViewException(String message) {
            super(message);
        }
    }
}
