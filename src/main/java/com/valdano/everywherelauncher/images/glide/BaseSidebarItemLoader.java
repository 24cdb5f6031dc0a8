/*
 * Shared base for the sidebar icon fetchers. Subclasses render a bitmap and pass it to toStream.
 * The base keeps that stream so Glide's cleanup call can close it, and cancel does nothing.
 */
package com.valdano.everywherelauncher.images.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.data.DataFetcher;
import com.michaelflisar.lumberjack.L;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class BaseSidebarItemLoader<T> implements DataFetcher<InputStream>
{
    protected int width;
    protected int height;

    protected InputStream stream = null;

    public BaseSidebarItemLoader(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    /**
     * Encodes the bitmap as PNG in memory and stores the new stream in the field, replacing any
     * earlier one. Because of this, cleanup closes only the most recent stream.
     */
    protected InputStream toStream(Bitmap bitmap)
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
        byte[] bitmapdata = bos.toByteArray();
        stream = new ByteArrayInputStream(bitmapdata);
        return stream;
    }

    @Override
    public final void cleanup()
    {
        if (stream != null)
        {
            try
            {
                stream.close();
            }
            catch (IOException e)
            {
                L.b(e);
            }
        }
    }

    @Override
    public final void cancel()
    {
        // cannot cancel
    }
}
