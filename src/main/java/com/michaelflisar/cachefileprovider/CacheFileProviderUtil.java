/*
 * Copies the content behind a Uri into a named file in the app's cache directory and returns a
 * file Uri for it. getCachedUri can skip the copy when the Uri already points directly into the
 * cache directory. Otherwise it deletes any old file of that name, then copies the content or, for
 * a null Uri, creates an empty file. Copy failures are swallowed, so a Uri is returned either way.
 */
package com.michaelflisar.cachefileprovider;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CacheFileProviderUtil
{
    /**
     * copyStream closes both streams itself, so input is closed here only when opening the output
     * file throws.
     */
    private static boolean copyUriToFile(Context context, Uri uri, File outputFile)
    {
        InputStream input = null;
        try
        {
            input = context.getContentResolver().openInputStream(uri);
            return copyStream(input, new FileOutputStream(outputFile));
        }
        catch (IOException e)
        {
            if (input != null)
            {
                try
                {
                    input.close();
                }
                catch (IOException e2)
                {
                    //intentional
                }
            }
            return false;
        }
    }

    private static boolean copyStream(InputStream input, OutputStream output)
    {
        boolean success = false;
        try
        {
            byte[] buffer = new byte[1024];
            int bytesRead;

            // Copies in 1 KiB chunks until read reports end of stream with -1.
            while ((bytesRead = input.read(buffer)) > 0)
            {
                output.write(buffer, 0, bytesRead);
            }
            // Set only when the loop completes; the finally block closes both streams either way.
            success = true;
        }
        catch (IOException e)
        {
            // intentional
        }
        finally
        {
            try
            {
                if (input != null)
                    input.close();
            }
            catch (IOException e)
            {
                //intentional
            }

            try
            {
                if (output != null)
                    output.close();
            }
            catch (IOException e)
            {
                //intentional
            }
        }

        return success;
    }

    public static Uri getCachedUri(Context context, Uri uri, String cacheFileName, boolean useExistingCacheFileUriIfAvailable)
    {
        if (useExistingCacheFileUriIfAvailable)
        {
            if (isInCacheDir(context, uri))
                return uri;
        }

        // Removes any older file under this name before writing.
        File outputFile = new File(context.getCacheDir(), cacheFileName);
        if (outputFile.exists())
            outputFile.delete();
        if (uri == null)
        {
            try
            {
                outputFile.createNewFile();
            } catch (IOException e)
            {
                // intentional
            }
        }
        else
            copyUriToFile(context, uri, outputFile);
        // Returned even when copying failed, so the file may be empty or partial.
        return Uri.fromFile(outputFile);
    }

    /**
     * Compares the parent directory of the Uri's path with the cache directory, e.g.
     * <cache>/img.jpg matches and <cache>/sub/img.jpg does not. A null path or parent throws into
     * the catch and gives false.
     */
    private static boolean isInCacheDir(Context context, Uri fileUri)
    {
        try
        {
            File file = new File(fileUri.getPath());
            return file.getParentFile().getAbsolutePath().equals(context.getCacheDir().getAbsolutePath());
        }
        catch (Exception e)
        {
            return false;
        }

    }
}
