/*
 * Converts images and shortcut icon references to and from strings: bitmaps travel as
 * Base64-encoded PNG text, and shortcut icon resources travel as "package|resource".
 * base64ToBitmap reverses bitmapToBase64, and parseShortcutIconResource reverses toShortcutString;
 * each of the four returns null for null input.
 */
package com.valdano.everywherelauncher.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.michaelflisar.lumberjack.L;

import java.io.ByteArrayOutputStream;

public class BaseImageUtil
{
    public static Bitmap base64ToBitmap(String bitmapString)
    {
        Bitmap icon = null;
        if (bitmapString != null) {
            // Any exception while decoding, including malformed Base64, is passed to L.b and
            // leaves icon null. BitmapFactory also yields null for bytes it cannot read as an
            // image.
            try {
                byte[] decodedString = Base64.decode(bitmapString, Base64.DEFAULT);
                icon = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            } catch (Exception e) {
                L.b(e);
            }
        }
        return icon;
    }

    public static String toShortcutString(Intent.ShortcutIconResource icon)
    {
        return icon == null ? null : icon.packageName + "|" + icon.resourceName;
    }

    public static String bitmapToBase64(Bitmap bitmap)
    {
        if(bitmap == null) {
            return null;
        }
        else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect and alpha is kept, which
            // lets icons round-trip through base64ToBitmap unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            return Base64.encodeToString(byteArray, Base64.DEFAULT);
        }
    }

    public static Intent.ShortcutIconResource parseShortcutIconResource(String data) {
        if (data == null) {
            return null;
        } else {
            // split takes a regex, so the pipe must be escaped. For example, "com.example|icon"
            // gives packageName com.example and resourceName icon.
            String[] values = data.split("\\|");
            Intent.ShortcutIconResource result = new Intent.ShortcutIconResource();
            result.packageName = values[0];
            result.resourceName = values[1];
            return result;
        }
    }
}
