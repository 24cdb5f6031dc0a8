/*
 * Rescales a bitmap's content so it fills the canvas less a margin of trimPercent on each side,
 * centred on a pool bitmap of the source's size. ImageUtil.getContentBounds gives the content
 * rectangle, which is cropped, scaled uniformly to fit, then shrunk by the margin. The disk cache
 * key and equals both include trimPercent. hashCode uses only the class name, so instances with
 * different percentages share a hash but are not equal.
 */
package com.valdano.everywherelauncher.images.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.valdano.everywherelauncher.utils.ImageUtil;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class TrimTransformation extends BaseBitmapTransformation {
    private static final String RECIPE = "com.valdano.everywherelauncher.images.glide.transformations.TrimTransformation";

    private static final byte[] keyBytes;
    private final int trimPercent;

    static {
        byte[] temp;
        try {
            temp = RECIPE.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            temp = RECIPE.getBytes();
            ThrowableExtension.a(e);
        }
        keyBytes = temp;
    }

    public TrimTransformation(int trimPercent) { this.trimPercent = trimPercent; }

    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
        messageDigest.update(keyBytes);
        // trimPercent is appended as four big-endian bytes, so each percentage gets its own disk
        // cache entry.
        messageDigest.update(ByteBuffer.allocate(Integer.SIZE / 8).putInt(trimPercent).array());
    }

    @Override
    protected final Bitmap transform(final BitmapPool pool, final Bitmap toTransform, final int outWidth, final int outHeight) {
        if (toTransform == null) {
            return null;
        }

        int width     = toTransform.getWidth();
        int height    = toTransform.getHeight();

        // A margin is removed from both sides, hence the factor of two: trimPercent 10 gives (100
        // - 20) / 100 = 0.8 of the canvas.
        final float percent       = (100 - (trimPercent * 2f)) / 100; // percent of the visible content
        final RectF visibleBounds = new RectF(ImageUtil.getContentBounds(toTransform)); // the visible content bounds
        // The smaller ratio lets the content fit both dimensions without distortion. Example: a
        // 100x100 bitmap with 60x60 content gives factor 100 / 60, about 1.667, and scaled bounds
        // of 60 * 1.667 * 0.8 = 80 on each side.
        final float factor        = Math.min(width / visibleBounds.width(), height / visibleBounds.height());
        final RectF scaledBounds  = new RectF(0, 0, visibleBounds.width() * factor * percent, visibleBounds.height() * factor * percent); // target bounds
        // The crop truncates the float bounds to whole pixels, and the scale uses filtering.
        Bitmap scaled = Bitmap.createScaledBitmap(Bitmap.createBitmap(
                toTransform, (int) visibleBounds.left, (int) visibleBounds.top,
                (int) visibleBounds.width(), (int) visibleBounds.height()
        ), (int) scaledBounds.width(), (int) scaledBounds.height(), true);

        // Centring the 80-pixel example in 100 pixels gives left and top of (100 - 80) / 2 = 10.
        float left  = (width - scaledBounds.width()) / 2f;
        float top   = (height - scaledBounds.height()) / 2f;

        RectF targetBounds = new RectF(left, top, left + scaledBounds.width(), top + scaledBounds.height());

        final Bitmap result = obtainBitmap(pool, toTransform, width, height);

        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.TRANSPARENT);
        // A null source rectangle draws the whole scaled bitmap into targetBounds.
        canvas.drawBitmap(scaled, null, targetBounds, null);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrimTransformation && ((TrimTransformation) o).trimPercent == trimPercent;
    }

    @Override
    public int hashCode() { return RECIPE.hashCode(); }
}
