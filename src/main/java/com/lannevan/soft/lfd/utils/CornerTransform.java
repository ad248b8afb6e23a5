/*
 * Glide transformation that centre-crops the bitmap, then paints the crop through a BitmapShader
 * as a rounded rectangle onto a pooled ARGB_8888 bitmap, and redraws the chosen corners as square
 * patches. The radius and the four except flags together identify a result: equals, hashCode and
 * updateDiskCacheKey all read the flags through the corners() bit mask. Set the flags before the
 * transformation goes into a request, because changing them changes its cache key.
 */
package com.lannevan.soft.lfd.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops to the target size and rounds the corners by radius px,
 * except the corners chosen with setExceptCorner, which stay square.
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Hashed into hashCode and the disk cache key, so this transformation's cached results stay
     * apart from those of other transformations.
     */
    private static final String ID = "com.lannevan.soft.lfd.utils.CornerTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    /**
     * The context is not kept. radius is in pixels of the cropped bitmap.
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * true keeps that corner square.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // A recycled pool bitmap may lack alpha, and without alpha the clipped corners would not
        // come out transparent.
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // squares drawn over the rounded corners that must stay square
        if (radius > 0) {
            if (exceptLeftTop) {
                // The same shader paints the square, so the corner shows the original pixels. For
                // example, with radius 20 on a 200x100 bitmap, the right-top patch covers x
                // 180..200 and y 0..20.
                canvas.drawRect(0, 0, radius, radius, paint);
            }
            if (exceptRightTop) {
                canvas.drawRect(width - radius, 0, width, radius, paint);
            }
            if (exceptLeftBottom) {
                canvas.drawRect(0, height - radius, radius, height, paint);
            }
            if (exceptRightBottom) {
                canvas.drawRect(width - radius, height - radius, width, height, paint);
            }
        }
        canvas.setBitmap(null);
        // Only an intermediate crop goes back to the pool, never the caller's input bitmap.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    private int corners() {
        // Example: both top corners kept square give 1 | 2 = 3.
        return (exceptLeftTop ? 1 : 0) | (exceptRightTop ? 2 : 0) | (exceptLeftBottom ? 4 : 0) | (exceptRightBottom ? 8 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        // The radius comparison is exact, so 8f and 8.0001f count as different transformations and
        // are cached separately.
        return radius == other.radius && corners() == other.corners();
    }

    @Override
    public int hashCode() {
        // Built from the same fields equals compares, so equal instances hash alike.
        return ID.hashCode() * 31 * 31 + Float.floatToIntBits(radius) * 31 + corners();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes: four for the float radius, then four for the corner mask.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(corners()).array());
    }
}
