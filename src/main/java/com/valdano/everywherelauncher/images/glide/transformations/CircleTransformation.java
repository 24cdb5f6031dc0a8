/*
 * Crops a bitmap to its centred square and paints that square as an anti-aliased circle onto a
 * pool bitmap; nothing is drawn outside the circle. Every instance is equal to every other, and
 * all share one hash and one disk cache key built from the class name.
 */
package com.valdano.everywherelauncher.images.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class CircleTransformation extends BaseBitmapTransformation {
    private static final String RECIPE = "com.valdano.everywherelauncher.images.glide.transformations.CircleTransformation";

    /**
     * Built in a static block because getBytes with a charset name declares a checked exception;
     * if UTF-8 is rejected, the platform default encoding is used instead.
     */
    private static final byte[] keyBytes;

    static {
        byte[] keyBytesTemp;
        try {
            keyBytesTemp= RECIPE.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            keyBytesTemp = RECIPE.getBytes();
            ThrowableExtension.a(e);
        }
        keyBytes = keyBytesTemp;
    }

    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
		messageDigest.update(keyBytes);
	}

    @Override
    protected final Bitmap transform(final BitmapPool pool, final Bitmap toTransform, final int outWidth, final int outHeight) {
        if (toTransform == null) {
            return null;
        }

        // Example: a 100x60 bitmap gives size 60, an x offset of (100 - 60) / 2 = 20 and a y
        // offset of 0. The square then spans columns 20 to 79 over the full height.
        final int size      = Math.min(toTransform.getWidth(), toTransform.getHeight());

        final int width     = (toTransform.getWidth() - size) / 2;
        final int height    = (toTransform.getHeight() - size) / 2;

        final Bitmap squared = Bitmap.createBitmap(toTransform, width, height, size, size);
        // The output is size by size whatever outWidth and outHeight request.
        final Bitmap result = obtainBitmap(pool, toTransform, size, size);

        Canvas canvas = new Canvas(result);
        final Paint paint = new Paint();
        // CLAMP would repeat edge pixels outside the square. The circle centred at (r, r) with
        // radius r stays inside the square, with r = 30 for the 60-pixel example.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return result;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CircleTransformation; }

    @Override
    public int hashCode() { return RECIPE.hashCode(); }
}
