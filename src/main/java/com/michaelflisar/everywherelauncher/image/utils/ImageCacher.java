/*
 * Copies the content behind a possibly temporary URI into a new file in the app's private files
 * directory and returns a file URI that stays valid. On any failure it logs, optionally shows the
 * error message as a toast, deletes the partial file and returns null.
 */
package com.michaelflisar.everywherelauncher.image.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.lumberjack.L2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class ImageCacher {

    public static Uri cacheImage(final Activity activity, final Uri nonPermanentUri, boolean showError) {
        // A random UUID in the name gives each call its own file; earlier copies are never
        // overwritten.
        String randomID = UUID.randomUUID().toString();
        File cacheFile = new File(AppProvider.INSTANCE.getApp().getContext().getFilesDir(), "image_" + randomID);

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = activity.getContentResolver().openInputStream(nonPermanentUri);
            outputStream = new FileOutputStream(cacheFile);

            byte[] buffer = new byte[1000];
            int read;
            // read returns -1 at end of stream; each chunk is written with its actual length.
            while ((read = inputStream.read(buffer, 0, buffer.length)) >= 0) {
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception ex) {
            L2.e(ex);
            if (showError) {
                Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
            // Removes any partially written file and marks failure so that null is returned.
            cacheFile.delete();
            cacheFile = null;
        } finally {
            // Both streams are closed on every path; errors while closing are ignored and do not
            // change the result.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        if (cacheFile != null) {
            return Uri.fromFile(cacheFile);
        }

        return null;
    }
}
