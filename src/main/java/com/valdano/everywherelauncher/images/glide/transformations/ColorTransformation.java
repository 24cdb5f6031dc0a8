/*
 * A Glide bitmap transformation that redraws the input onto a pooled bitmap of the same size
 * through a PorterDuffColorFilter built from the stored color and mode. The output size ignores
 * the requested dimensions. Equality compares color and mode, and the disk cache key mixes the
 * class id with both values. Different tints therefore get separate cache entries, while equal
 * tints share them.
 */
package com.valdano.everywherelauncher.images.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Tints the given bitmap with a color filter, using a bitmap from the bitmap pool as target
 */
public class ColorTransformation extends BaseBitmapTransformation {

    /**
     * Class-wide id used as the prefix of the disk cache key and as the hash code.
     */
    private static final String ID = "com.valdano.everywherelauncher.images.glide.transformations.ColorTransformation";
    private static final byte[] ID_BYTES;
    static {
        byte[] idBytes;
        try {
            idBytes = ID.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            idBytes = ID.getBytes();
            e.printStackTrace();
        }
        ID_BYTES = idBytes;
    }

    private final int mColor;
    private final PorterDuff.Mode mMode;

    public ColorTransformation(int color, PorterDuff.Mode mode) {
        mColor = color;
        mMode = mode;
    }

    /**
     * A null input returns null. Otherwise the result takes the source's width and height from the
     * pool.
     */
    private Bitmap tint(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null) {
            return null;
        }

        Bitmap result = getBitmapFromPool(pool, toTransform, toTransform.getWidth(), toTransform.getHeight());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The tint color is the filter's source and each bitmap pixel its destination. With SRC_IN
        // and red, an opaque white pixel becomes red and a transparent pixel stays transparent.
        paint.setColorFilter(new PorterDuffColorFilter(mColor, mMode));
        // Drawing at 0,0 covers the whole target because both bitmaps have the same size.
        canvas.drawBitmap(toTransform, 0f, 0f, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ColorTransformation)) {
            return false;
        }
        ColorTransformation other = (ColorTransformation) o;
        // mMode is an enum, so == compares identity correctly.
        return mColor == other.mColor && mMode == other.mMode;
    }

    @Override
    public int hashCode() {
        // Ignores the fields, so every instance shares one hash. This agrees with equals, and
        // lookups then rely on equals to tell tints apart.
        return ID.hashCode();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the result keeps the source size.
        return tint(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The color is written as 4 big-endian bytes; 0xFFFF0000 becomes FF FF 00 00.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mColor).array());
        // The mode is keyed by its ordinal, so for example SRC_IN and MULTIPLY with the same color
        // give different keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mMode.ordinal()).array());
    }
}
