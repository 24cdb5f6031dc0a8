/*
 * Fetches a sidebar item's image for Glide as an in-memory PNG stream. Subclasses render the image
 * in createStream and turn the bitmap into a stream through bitmapToStream, which also keeps that
 * stream so cleanup can close it. loadData runs createStream unless cancel was called first, and
 * any exception is reported as a failed load.
 */
package com.valdano.everywherelauncher.images.glide.base;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.michaelflisar.lumberjack.L;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class BaseSidebarItemDataFetcher<T extends BaseSidebarItemModel> implements DataFetcher<InputStream> {

    protected T model;
    protected int width;
    protected int height;
    /**
     * Set by cancel and read only in loadData; once set, later loads deliver null data instead of
     * rendering.
     */
    private boolean m_Canceled = false;
    /**
     * Last stream made by bitmapToStream; cleanup closes it and resets it to null. A null bitmap
     * leaves it unchanged.
     */
    protected InputStream stream = null;

    public BaseSidebarItemDataFetcher(T model, int width, int height) {
        this.model = model;
        this.width = width;
        this.height = height;
    }

    protected final InputStream bitmapToStream(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 0 does not lower image quality.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, os);
        byte[] bitmapdata = os.toByteArray();
        stream = new ByteArrayInputStream(bitmapdata);
        return stream;
    }

    // -------------------
    // DataFetcher<InputStream>
    // -------------------

    @Override
    public final void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                L.b(e);
            } finally {
                stream = null;
            }
        }
    }

    @Override
    public final void loadData(final Priority priority, final DataCallback<? super InputStream> callback) {
        try {
            if (!m_Canceled) {
                // Any exception thrown while rendering, including one from a subclass's
                // createStream, goes to onLoadFailed below rather than to the caller.
                callback.onDataReady(createStream());
            } else {
                callback.onDataReady(null);
            }
        } catch (Exception e) {
            L.a(e, "LoadDataException: Class = %s", model.getClass());
            callback.onLoadFailed(e);
        }
    }

    public abstract InputStream createStream();

    @Override
    public final void cancel() {
        m_Canceled = true;
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
