/*
 * Backs up and restores a list of local files through a document the user picks, using a zip in
 * the app's cache directory as the go-between. The start methods open the system picker under a
 * request code. The Uri that comes back in the activity result is then passed to importBackup or
 * exportBackup. Import copies the document into the cache and lets ZipUtil.updateZipFile write
 * matching entries over the files. Export zips the files into the cache and copies that zip into
 * the document. Both return the error message from their work, or null when it succeeded.
 */
package com.michaelflisar.backupmanager.tools;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.fragment.app.FragmentActivity;

import com.michaelflisar.lumberjack.L2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SimpleBackupUtil
{
    /**
     * Fallback MIME type used whenever a caller passes null; it is public and not final, so a new
     * value applies to every later picker call.
     */
    public static String zipMimeType = "application/zip";

    /**
     * The picked document's Uri arrives in the activity's result callback under requestCode and is
     * meant for importBackup; ACTION_OPEN_DOCUMENT is used from KitKat on, ACTION_GET_CONTENT
     * below it.
     */
    public static void startImport(FragmentActivity activity, int requestCode, String mimeType)
    {
        L2.a("IMPORT1");
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        else
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE limits the picker to documents that can be read as a stream, which
        // openInputStream in importBackup relies on.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType != null ? mimeType :zipMimeType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies the picked document to cacheDir/zipName, then extracts into each file the entry whose
     * name matches that file's own path, as exportBackup wrote it.
     */
    public static String importBackup(FragmentActivity activity, ArrayList<File> files, String zipName, Uri uri)
    {
        L2.a("IMPORT2");
        String error;
        InputStream is = null;
        OutputStream os = null;
        try
        {
            File cachePath = activity.getCacheDir();
            File zipPath = new File(cachePath, zipName);

            is = activity.getContentResolver().openInputStream(uri);
            os = new FileOutputStream(zipPath);

            byte[] buf = new byte[8192];

            int l = 0;
            // Copies in 8 KB chunks until read reports end of stream (-1) or returns 0.
            while ((l = is.read(buf)) > 0)
            {
                os.write(buf, 0, l);
            }

            // The same list is passed as destinations and as entry-name targets, so an entry saved
            // under a file's absolute path is restored onto that same file.
            error = ZipUtil.updateZipFile(activity, zipPath, files, files);
        }
        catch (FileNotFoundException e)
        {
            L2.a(e);
            error = e.getMessage();
        }
        catch (IOException e)
        {
            L2.a(e);
            error = e.getMessage();
        }
        finally
        {
            // Runs on success and on failure; each close has its own catch so a failing close is
            // only logged and never replaces the returned result.
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    L2.a(e);
                }
            }
            if (os != null)
            {
                try
                {
                    os.close();
                }
                catch (IOException e)
                {
                    L2.a(e);
                }
            }
        }
        return error;
    }

    ////////////////////
    // Exporting Data
    ////////////////////

    public static void startExport(FragmentActivity activity, String zipName,  int requestCode, String mimeType)
    {
        L2.a("EXPORT1");
        // ACTION_CREATE_DOCUMENT lets the user choose where the backup goes; zipName is offered as
        // the suggested file name through EXTRA_TITLE.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType != null ? mimeType :zipMimeType);
        intent.putExtra(Intent.EXTRA_TITLE, zipName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds cacheDir/zipName from files, each entry named by the file's absolute path, then
     * streams that zip into the document at uri and deletes the cache copy.
     */
    public static String exportBackup(FragmentActivity activity, ArrayList<File> files, String zipName, Uri uri)
    {
        L2.a("EXPORT2");
        String error = null;

        InputStream is = null;
        OutputStream os = null;
        ParcelFileDescriptor pfd = null;
        try
        {
            File cachePath = activity.getCacheDir();
            File zipPath = new File(cachePath, zipName);

            // zipFiles closes the FileOutputStream it is given, so the zip is complete on disk
            // before it is read back below.
            error = ZipUtil.zipFiles(
                    files,
                    files,
                    new FileOutputStream(zipPath)
            );
            L2.a("EXPORT2: %s", error == null ? "KEIN FEHLER" : error);

            // A zip failure is returned as is; the finally block still runs but has nothing to
            // close, since is, os and pfd are still null.
            if (error != null)
                return error;

            is = new FileInputStream(zipPath);

            ContentResolver r = activity.getContentResolver();
            // Mode "w" opens the document for writing; pfd owns the descriptor that os writes
            // through, so both are closed in finally.
            pfd = r.openFileDescriptor(uri, "w");
            os = new FileOutputStream(pfd.getFileDescriptor());

            byte[] buf = new byte[8192];
            int l = 0;
            while ((l = is.read(buf)) > 0)
                os.write(buf, 0, l);

            // Reached only after the whole copy succeeded; any exception in the copy skips it.
            zipPath.delete();
        }
        catch (FileNotFoundException e)
        {
            L2.a(e);
            error = e.getMessage();
        } catch (IOException e)
        {
            L2.a(e);
            error = e.getMessage();
        }
        finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    L2.a(e);
                }
            }
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException e) {
                    L2.a(e);
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    L2.a(e);
                }
            }
        }
        return error;
    }
}
