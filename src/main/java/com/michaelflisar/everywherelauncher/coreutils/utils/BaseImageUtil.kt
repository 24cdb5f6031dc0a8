/*
 * Converts between bitmaps and Base64 PNG strings, between shortcut icon resources and
 * "package|resource" strings, and from any drawable to a bitmap. Each string decoder reads the
 * form its encoder writes, and null input returns null.
 */
package com.michaelflisar.everywherelauncher.coreutils.utils

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import com.michaelflisar.lumberjack.L
import java.io.ByteArrayOutputStream

/**
 * Newer copy of the older app's utils/BaseImageUtil (Base64 bitmaps, "package|resource" shortcut
 * icon strings), plus drawable to bitmap conversion.
 */
object BaseImageUtil {

    /**
     * Returns null for null input or when decoding throws; the exception is logged, not rethrown.
     */
    fun convertStringToBitmap(bitmapString: String?): Bitmap? {
        var icon: Bitmap? = null
        if (bitmapString != null) {
            try {
                val decodedString = Base64.decode(bitmapString, Base64.DEFAULT)
                // decodeByteArray returns null rather than throwing for bytes that are no image;
                // invalid Base64 throws and is logged below.
                icon = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            } catch (e: Exception) {
                L.e(e)
            }
        }
        return icon
    }

    fun convertBitmapToString(bitmap: Bitmap?): String? {
        if (bitmap == null)
            return null
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Stored as "package|resource", the same form convertStringToShortcutIconResource splits.
     */
    fun convertShortcutIconResourceToString(icon: Intent.ShortcutIconResource?): String? {
        return if (icon == null) null else icon.packageName + "|" + icon.resourceName
    }

    fun convertStringToShortcutIconResource(data: String?): Intent.ShortcutIconResource? {
        if (data == null)
            return null
        // The split is literal: "a|b|c" gives resource b, and data without "|" makes values[1]
        // throw.
        val values = data.split("|")
        val result = Intent.ShortcutIconResource()
        result.packageName = values[0]
        result.resourceName = values[1]
        return result
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null)
            // The drawable's own bitmap is returned and stays shared with it.
            return drawable.bitmap
        // Drawables with no intrinsic size report -1 and are drawn into a 1x1 bitmap.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The drawable keeps these bounds after the call.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
