/*
 * Removes all color from a bitmap by drawing it through a color matrix with zero saturation, at
 * the source's own size. It has no parameters, so the cache key, equals and hashCode are constant
 * across instances.
 */
package com.michaelflisar.everywherelauncher.image.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class GrayScaleTransformation extends BaseBitmapTransformation {

    /**
     * Encoded with Glide's Key.CHARSET, which is UTF-8, so no exception handling is needed.
     */
    private static final byte[] idBytes = "com.valdano.everywherelauncher.images.glide.transformations.GrayScaleTransformation.1".getBytes(Key.CHARSET);

    public GrayScaleTransformation() {

    }

    // ---------------
    // business methods
    // ---------------

    private Bitmap toGrayscale(BitmapPool pool, Bitmap source) {
        // There is no null check here; the @NonNull bitmap passed to transform is the only
        // caller's input.
        int w = source.getWidth();
        int h = source.getHeight();

        Bitmap result = createResultBitmap(pool, source, w, h);
        Canvas canvas = new Canvas(result);

        ColorMatrix saturation = new ColorMatrix();
        // Saturation 0 maps each pixel to a luminance-weighted gray while keeping its alpha.
        saturation.setSaturation(0);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }

    // ---------------
    // Implementation
    // ---------------

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        digest.update(idBytes);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GrayScaleTransformation)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash matching equals, which treats all instances as equal.
        return 919943510;
    }

    @Override
    public String toString() {
        return "GrayScaleTransformation";
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return toGrayscale(pool, toTransform);
    }
}
