/*
 * Copies the content behind a Uri into a new file in the app's private files directory and returns
 * a file Uri for that copy. If reading or writing fails it returns null, logs the error and shows
 * it to the user as a toast.
 */
package com.valdano.everywherelauncher.images;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.lumberjack.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class ImageCacher
{
    public static Uri cacheImage(Activity activity, Uri uri)
    {
        // A random UUID in the name gives each call its own file, so repeated imports of the same
        // Uri do not overwrite one another.
        String imageName = "image_" + UUID.randomUUID().toString();
        String rootDir = MainApp.getAppContext().getFilesDir().toString();

        File file = new File(new File(rootDir), imageName);

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try
        {

            inputStream = activity.getContentResolver().openInputStream(uri);
            outputStream = new FileOutputStream(file);

            //write the inputStream to a FileOutputStream
            int read;
            byte[] bytes = new byte[1000];

            // Copies in chunks of up to 1000 bytes. read returns -1 at end of stream, which ends
            // the loop, while a read of 0 writes nothing and continues.
            while ((read = inputStream.read(bytes, 0, 1000)) >= 0)
                outputStream.write(bytes, 0, read);
        } catch (Exception e)
        {
            L.b(e);
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            // The partial file is removed and file is cleared, so the method returns null.
            file.delete();
            file = null;
        } finally
        {
            // Both streams are closed whether or not the copy succeeded, and errors from close are
            // ignored.
            if (inputStream != null)
                try
                {
                    inputStream.close();
                } catch (IOException ignored)
                {
                }
            if (outputStream != null)
                try
                {
                    outputStream.close();
                } catch (IOException ignored)
                {
                }
        }
        return file != null ? Uri.fromFile(file) : null;
    }
}
