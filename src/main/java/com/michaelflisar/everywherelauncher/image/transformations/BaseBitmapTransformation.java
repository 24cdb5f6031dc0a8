package com.michaelflisar.everywherelauncher.image.transformations;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Base of the app's Glide bitmap transformations: the result bitmaps come from Glide's bitmap
 * pool, so they are reused instead of allocated for every load.
 */
public abstract class BaseBitmapTransformation extends BitmapTransformation {

    /**
     * A transparent bitmap of the given size from the pool, in the source's config (ARGB_8888 if
     * the source has none).
     */
    protected Bitmap createResultBitmap(@NonNull BitmapPool pool, @NonNull Bitmap source, int width, int height) {
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        result.setHasAlpha(true);
        return result;
    }
}
