// Stand-in for DanmakuFlameMaster (not served by any registry here): the danmaku overlay view. It keeps the comments
// added with their media time and draws, one per line from the top, those whose time lies within the last `duration`
// milliseconds before the position last given to seekTo; lines that do not fit the view's height are left out.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DanmakuView extends View {

    private final List<String> texts = new ArrayList<>();
    private final List<Long> times = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long position;
    private long duration = 5000;

    public DanmakuView(Context context) {
        super(context);
        init();
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
    }

    /** A comment shown from the given media time (ms). */
    public void addDanmaku(String text, long time) {
        texts.add(text);
        times.add(time);
        invalidate();
    }

    /** The media position (ms) now playing. */
    public void seekTo(long time) {
        position = time;
        invalidate();
    }

    /** How long (ms) each comment stays on screen. */
    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    public void clear() {
        texts.clear();
        times.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float line = paint.getTextSize() * 1.5f;
        float y = line;
        for (int i = 0; i < texts.size() && y <= getHeight(); i++) {
            long time = times.get(i);
            if (time <= position && position - time < duration) {
                // Slides from the right edge to the left over its time on screen.
                float x = getWidth() - (getWidth() + paint.measureText(texts.get(i))) * (position - time) / duration;
                canvas.drawText(texts.get(i), x, y, paint);
                y += line;
            }
        }
    }
}
