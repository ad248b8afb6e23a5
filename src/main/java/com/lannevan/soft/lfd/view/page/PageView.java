package com.lannevan.soft.lfd.view.page;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lannevan.soft.lfd.bean.CollBookBean;

/**
 * 绘制页面显示内容的类: draws the PageLoader's current page and turns pages on touch. A tap in the
 * middle third of the page calls center(); a tap on the right (lower) half or a drag to the left
 * (up) turns to the next page, the other side to the previous one. The turn slides in by PageMode:
 * COVER (and SIMULATION) moves the upper page over the lower one, SLIDE moves both pages, SCROLL
 * does that vertically, NONE just shows the new page.
 */
public class PageView extends View {

    private static final int ANIM_DURATION = 300;

    private int mViewWidth;
    private int mViewHeight;
    private final int mTouchSlop;
    private int mStartX;
    private int mStartY;
    private boolean isMove;
    // whether this gesture turns pages (false when its first touch only closed the menu)
    private boolean canTouch = true;
    // the first direction of a drag: 1 toward the next page, -1 toward the previous one
    private int mMoveDirection;

    private PageMode mPageMode = PageMode.COVER;
    private TouchListener mTouchListener;
    private PageLoader mPageLoader;

    // the turn animation: the page turned away, drawn before the turn, and how far it has gone
    private Bitmap mOldBitmap;
    private boolean isNext;
    private float mProgress = 1f;
    private ValueAnimator mAnimator;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The loader of this view, made for the book on the first call.
     */
    public PageLoader getPageLoader(CollBookBean collBook) {
        if (mPageLoader == null) {
            mPageLoader = new PageLoader(this, collBook);
            if (mViewWidth > 0 && mViewHeight > 0) {
                mPageLoader.prepareDisplay(mViewWidth, mViewHeight);
            }
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    void setPageMode(PageMode pageMode) {
        mPageMode = pageMode;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = y;
                isMove = false;
                mMoveDirection = 0;
                canTouch = mTouchListener == null || mTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canTouch) {
                    break;
                }
                if (!isMove) {
                    isMove = Math.abs(x - mStartX) > mTouchSlop || Math.abs(y - mStartY) > mTouchSlop;
                }
                int moved = distance(x, y);
                if (isMove && mMoveDirection == 0 && moved != 0) {
                    mMoveDirection = moved > 0 ? 1 : -1;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!canTouch) {
                    break;
                }
                if (!isMove) {
                    if (x > mViewWidth / 3 && x < mViewWidth * 2 / 3 && y > mViewHeight / 3 && y < mViewHeight * 2 / 3) {
                        if (mTouchListener != null) {
                            mTouchListener.center();
                        }
                    } else {
                        turnPage(mPageMode == PageMode.SCROLL ? y > mViewHeight / 2 : x > mViewWidth / 2);
                    }
                    break;
                }
                int distance = distance(x, y);
                if (Math.abs(distance) <= mTouchSlop || (distance > 0 ? 1 : -1) != mMoveDirection) {
                    // dragged back: no turn
                    if (mTouchListener != null) {
                        mTouchListener.cancel();
                    }
                } else {
                    turnPage(distance > 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (canTouch && isMove && mTouchListener != null) {
                    mTouchListener.cancel();
                }
                break;
        }
        return true;
    }

    /**
     * How far the finger went toward the next page: to the left, or up in SCROLL mode.
     */
    private int distance(int x, int y) {
        return mPageMode == PageMode.SCROLL ? mStartY - y : mStartX - x;
    }

    private void turnPage(boolean next) {
        if (mTouchListener != null) {
            if (next) {
                mTouchListener.nextPage();
            } else {
                mTouchListener.prePage();
            }
        }
        if (mPageLoader == null) {
            return;
        }
        boolean animate = mPageMode != PageMode.NONE && mViewWidth > 0 && mViewHeight > 0;
        if (animate) {
            if (mOldBitmap == null || mOldBitmap.getWidth() != mViewWidth || mOldBitmap.getHeight() != mViewHeight) {
                mOldBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.RGB_565);
            }
            mPageLoader.drawPage(new Canvas(mOldBitmap));
        }
        boolean turned = next ? mPageLoader.next() : mPageLoader.prev();
        if (turned && animate) {
            isNext = next;
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(ANIM_DURATION);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mProgress = 0f;
            mAnimator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageLoader == null) {
            return;
        }
        if (mProgress >= 1f || mOldBitmap == null) {
            mPageLoader.drawPage(canvas);
            return;
        }
        boolean vertical = mPageMode == PageMode.SCROLL;
        int size = vertical ? mViewHeight : mViewWidth;
        float oldOffset;
        float newOffset;
        boolean oldOnTop;
        if (mPageMode == PageMode.SLIDE || vertical) {
            // both pages move: toward the left (up) for the next page
            int sign = isNext ? -1 : 1;
            oldOffset = sign * mProgress * size;
            newOffset = oldOffset - sign * size;
            oldOnTop = true;
        } else {
            // the upper page moves: the old one away for the next page, the new one in for the previous
            oldOnTop = isNext;
            oldOffset = isNext ? -mProgress * size : 0;
            newOffset = isNext ? 0 : -(1 - mProgress) * size;
        }
        if (oldOnTop) {
            drawLayer(canvas, newOffset, vertical, false);
            drawLayer(canvas, oldOffset, vertical, true);
        } else {
            drawLayer(canvas, oldOffset, vertical, true);
            drawLayer(canvas, newOffset, vertical, false);
        }
    }

    private void drawLayer(Canvas canvas, float offset, boolean vertical, boolean old) {
        canvas.save();
        canvas.translate(vertical ? 0 : offset, vertical ? offset : 0);
        if (old) {
            canvas.drawBitmap(mOldBitmap, 0, 0, null);
        } else {
            mPageLoader.drawPage(canvas);
        }
        canvas.restore();
    }

    /**
     * Stops a running turn and frees the page snapshot (when the book is closed).
     */
    void releaseBitmap() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mProgress = 1f;
        if (mOldBitmap != null) {
            mOldBitmap.recycle();
            mOldBitmap = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseBitmap();
    }

    public interface TouchListener {
        /**
         * A gesture starts.
         *
         * @return false when this gesture must not turn pages
         */
        boolean onTouch();

        /** A tap in the middle of the page. */
        void center();

        /** Turning to the previous page. */
        void prePage();

        /** Turning to the next page. */
        void nextPage();

        /** A drag was given up without a turn. */
        void cancel();
    }
}
