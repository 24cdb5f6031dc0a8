/*
 * Crops a bitmap to a circle for Glide. The centered square of the shorter side is painted through
 * a clamped BitmapShader, and only an anti-aliased circle is drawn. The cache key, equals and
 * hashCode take no parameters, so every instance is interchangeable for Glide's caching.
 */
package com.michaelflisar.everywherelauncher.image.transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class CircleTransformation extends BaseBitmapTransformation {

    /**
     * Fixed identity bytes fed to the disk cache key. UTF-8 is tried first, with the platform
     * default encoding as the fallback.
     */
    private static final byte[] idBytes;

    static {
        byte[] bytes = null;
        try {
            bytes = "com.valdano.everywherelauncher.images.glide.transformations.CircleTransformation".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = "com.valdano.everywherelauncher.images.glide.transformations.CircleTransformation".getBytes();
            e.printStackTrace();
        }
        idBytes = bytes;
    }

    public CircleTransformation() {

    }

    // ---------------
    // business methods
    // ---------------

    private Bitmap cropToCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Example: a 200x100 source gives size 100, x 50 and y 0, so the middle 100x100 square is
        // kept.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // The requested outWidth and outHeight are not used here; the result is always size by
        // size.
        Bitmap result = createResultBitmap(pool, source, size, size);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The circle is centered in the square with a radius of half its side, e.g. 50 for size
        // 100. The shader maps the square bitmap from the canvas origin, so it lines up exactly
        // with the circle.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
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
        if (!(o instanceof CircleTransformation)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash kept in line with equals, which treats any two instances as equal.
        return -599972330;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return cropToCircle(pool, toTransform);
    }
}
