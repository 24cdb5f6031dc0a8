/*
 * A base Glide fetcher that supplies a model's image as a local InputStream. Subclasses implement
 * loadInputStream and may use bitmapToStream, which PNG-encodes a bitmap into an in-memory stream.
 * loadData hands the result to Glide's callback and keeps it so cleanup can close it afterwards. A
 * cancel that arrives before loadData starts makes it report null data instead of loading.
 */
package com.michaelflisar.everywherelauncher.image.base

import android.graphics.Bitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideModel
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.lumberjack.L
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

abstract class BaseSidebarItemDataFetcher<T: IGlideModel<*>>(
        protected val model: T,
        protected val width: Int,
        protected val height: Int
) : DataFetcher<InputStream> {

    /**
     * This flag is read only once, at the start of loadData, so a cancel during loadInputStream
     * does not interrupt it.
     */
    private var isCancelled: Boolean = false
    /**
     * This holds the stream last given to Glide, or the one bitmapToStream built. It is closed and
     * nulled by cleanup.
     */
    private var stream: InputStream? = null

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * Closes the stream loadData handed to Glide. The field is cleared in finally, so a
     * second cleanup does nothing, and a failed close is only logged.
     */
    override fun cleanup() {
        if (stream != null) {
            try {
                stream!!.close()
            } catch (e: IOException) {
                if (L.b.b() && Timber.treeCount() > 0)
                    Timber.d(e)
            } finally {
                stream = null
            }
        }
    }

    override fun cancel() {
        isCancelled = true
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            if (isCancelled) {
                // A cancelled fetch reports null data, not a failure.
                callback.onDataReady(null)
            } else {
                // Any exception thrown here or by the subclass lands in the catch below.
                val result = loadInputStream()
                stream = result
                callback.onDataReady(result)
            }
        } catch (e: Exception) {
            // The error reaches Timber only when L.b.b() is true and a tree is planted. It is
            // still passed to Glide and the app log either way.
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.e(e, "LoadDataException: Class = " + model.javaClass)
            callback.onLoadFailed(e)
            AppProvider.app.logException(e)
        }

    }

    protected fun bitmapToStream(bitmap: Bitmap?): InputStream? {
        if (bitmap == null)
            return null

        // convert bitmap to stream
        val stream = ByteArrayOutputStream()
        // PNG ignores the quality argument, so 0 still gives lossless output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
        val bitmapData = stream.toByteArray()
        // Storing the stream in the field lets cleanup close it. loadData later overwrites the
        // field with whatever loadInputStream returns.
        this.stream = ByteArrayInputStream(bitmapData)
        return this.stream
    }

    @Throws(Exception::class)
    protected abstract fun loadInputStream(): InputStream?
}
