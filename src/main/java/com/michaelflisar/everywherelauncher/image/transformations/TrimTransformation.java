/*
 * Trims a bitmap to the bounds that ImageUtil reports, scales that region to fit the original size
 * minus a percentage padding, and draws it centered on a transparent canvas of the original size.
 * Padding is part of the cache key, equals and hashCode.
 */
package com.michaelflisar.everywherelauncher.image.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.michaelflisar.everywherelauncher.image.utils.ImageUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class TrimTransformation extends BaseBitmapTransformation {

    private static final byte[] idBytes;

    static {
        byte[] bytes = null;
        try {
            bytes = "com.valdano.everywherelauncher.images.glide.transformations.TrimTransformation".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = "com.valdano.everywherelauncher.images.glide.transformations.TrimTransformation".getBytes();
            e.printStackTrace();
        }
        idBytes = bytes;
    }

    /**
     * Padding is a percentage taken from each side.
     */
    private final int padding;

    public TrimTransformation(int padding) {
        this.padding = padding;
    }

    // ---------------
    // business methods
    // ---------------

    private Bitmap trimBitmap(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {

        if (source == null) {
            return null;
        }

        int w = source.getWidth();
        int h = source.getHeight();

        // Fraction of the full size left after padding on both sides. Example: padding 10 gives
        // 0.8. A value of 50 or more leaves no positive target size.
        float scaleP = (100f - 2f * padding) / 100f;

        // Crop region returned by ImageUtil; its left, top, width and height are truncated to ints
        // when cropping.
        RectF rasterBounds = new RectF(ImageUtil.Companion.trimBitmap(source));
        float scaleX = w / rasterBounds.width();
        float scaleY = h / rasterBounds.height();

        // The smaller factor makes the trimmed region fit both dimensions. Example: source 100x100
        // with bounds 50x25 gives scaleX 2 and scaleY 4, so scale is 2. With padding 10 the target
        // is 100x50 times 0.8, i.e. 80x40.
        float scale = Math.min(scaleX, scaleY);
        RectF targetRect = new RectF(0f, 0f, rasterBounds.width() * scale * scaleP, rasterBounds.height() * scale * scaleP);


        // 1. Bild cropped
        Bitmap cropped = Bitmap.createBitmap(
                source,
                (int) rasterBounds.left,
                (int) rasterBounds.top,
                (int) rasterBounds.width(),
                (int) rasterBounds.height()
        );

        // 2. Skaliere das Bild
        cropped = Bitmap.createScaledBitmap(cropped, (int) targetRect.width(), (int) targetRect.height(), true);

        // 3. Zentrierung
        float left = (w - targetRect.width()) / 2f;
        // Continuing the example: left is (100-80)/2 = 10 and top is (100-40)/2 = 30.
        float top = (h - targetRect.height()) / 2f;
        RectF targetPosition = new RectF(left, top, left + targetRect.width(), top + targetRect.height());

        // The output keeps the source dimensions; outWidth and outHeight are not used.
        Bitmap result = createResultBitmap(pool, source, w, h);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.TRANSPARENT);
        // A null source rect draws all of the scaled crop into targetPosition.
        canvas.drawBitmap(cropped, null, targetPosition, null);
        return result;
    }


    // ---------------
    // Implementation
    // ---------------

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        digest.update(idBytes);
        // The padding is written as 4 big-endian bytes, so each padding value gets its own cache
        // entry.
        digest.update(ByteBuffer.allocate(4).putInt(padding).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TrimTransformation)) return false;

        TrimTransformation that = (TrimTransformation)o;

        return padding == that.padding;
    }

    @Override
    public int hashCode() {
        // Adds the padding to a fixed seed, consistent with equals comparing only padding.
        return -607265879 + padding;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return trimBitmap(pool, toTransform, outWidth, outHeight);
    }
}
