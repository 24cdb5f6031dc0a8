/*
 * Draws a bitmap through a zero-saturation colour matrix, producing a grey copy at the source's
 * own size. Equality, hashing and the disk cache key all come from one fixed string, so every
 * instance counts as the same transformation for caching.
 */
package com.valdano.everywherelauncher.images.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * Creates a gray scale effect for a bitmap.
 */
public class GrayScaleTransformation extends BaseBitmapTransformation {

    /**
     * Changing this string changes the disk cache key, and grey bitmaps cached under the old key
     * would no longer be found.
     */
    private static final byte[] keyBytes = "com.valdano.everywherelauncher.images.glide.transformations.GrayScaleTransformation.1".getBytes(CHARSET);

    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
        messageDigest.update(keyBytes);
    }

    @Override
    protected final Bitmap transform(final BitmapPool pool, final Bitmap toTransform, final int width, final int height) {
        // The requested width and height are ignored. The result matches the source's dimensions,
        // so drawing the source at (0, 0) covers it exactly.
        final Bitmap result = obtainBitmap(pool, toTransform, toTransform.getWidth(), toTransform.getHeight());

        final Canvas canvas = new Canvas(result);
        final ColorMatrix saturation = new ColorMatrix();
        // Saturation 0 sets each pixel's red, green and blue to the same weighted mix of its
        // original channels and leaves alpha unchanged.
        saturation.setSaturation(0F);
        final Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));
        canvas.drawBitmap(toTransform, 0F, 0F, paint);

        return result;
    }

    @Override
    public boolean equals(Object o) { return o instanceof GrayScaleTransformation; }

    @Override
    public int hashCode() { return "com.valdano.everywherelauncher.images.glide.transformations.GrayScaleTransformation.1".hashCode(); }

    @Override
    public String toString() {
        return "GrayScaleTransformation";
    }
}
