/*
 * Tints a bitmap by drawing it through a PorterDuffColorFilter built from one color and one blend
 * mode, keeping the source width and height. Color and mode are part of the disk cache key, equals
 * and hashCode, so each color/mode pair is cached as a separate result.
 */
package com.michaelflisar.everywherelauncher.image.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class ColorTransformation extends BaseBitmapTransformation {

    private static final byte[] idBytes;

    static {
        byte[] bytes = null;
        try {
            bytes = "com.valdano.everywherelauncher.images.glide.transformations.ColorTransformation".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = "com.valdano.everywherelauncher.images.glide.transformations.ColorTransformation".getBytes();
            e.printStackTrace();
        }
        idBytes = bytes;
    }

    /**
     * ARGB color and blend mode are fixed at construction, so the cache key computed from them
     * cannot change afterwards.
     */
    private final int color;
    private final PorterDuff.Mode mode;

    public ColorTransformation(int color, PorterDuff.Mode mode) {
        this.color = color;
        this.mode = mode;
    }

    // ---------------
    // business methods
    // ---------------

    private Bitmap applyColorFilter(BitmapPool pool, Bitmap source) {
        // A null source yields null instead of a tinted bitmap.
        if (source == null) return null;

        int w = source.getWidth();
        int h = source.getHeight();

        Bitmap result = createResultBitmap(pool, source, w, h);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The filter blends every drawn pixel with the stored color using the stored mode. For
        // example, SRC_IN keeps the source alpha and replaces its color.
        paint.setColorFilter(new PorterDuffColorFilter(color, mode));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }

    // ---------------
    // Implementation
    // ---------------

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        digest.update(idBytes);
        // Color and mode ordinal are each written as 4 big-endian bytes, ByteBuffer's default
        // order. The ordinal depends on the enum's declaration order.
        digest.update(ByteBuffer.allocate(4).putInt(color).array());
        digest.update(ByteBuffer.allocate(4).putInt(mode.ordinal()).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ColorTransformation)) return false;

        ColorTransformation that = (ColorTransformation) o;

        // Must compare the same fields that go into hashCode and the cache key; otherwise equal
        // transformations could hash or cache differently.
        return color == that.color && mode.equals(that.mode);
    }

    @Override
    public int hashCode() {
        // Starts from a fixed per-class seed, then folds in the mode with the usual 31 multiplier.
        int result = 80034338 + Integer.valueOf(color).hashCode();
        result = result * 31 + mode.hashCode();
        return result;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return applyColorFilter(pool, toTransform);
    }
}
