/*
 * Writes files into zip archives and restores them from one, naming each entry after a paired
 * target path rather than after the file that holds the data. Both public methods take two
 * parallel lists, where files[i] is read or written and fileTargets[i] gives the entry name, so
 * index i must mean the same item in both. isMatchingPath lets entries find their target when
 * paths share the package name but differ in prefix. Failures come back as a message string, and
 * null means success.
 */
package com.michaelflisar.backupmanager.tools;

import android.content.Context;

import com.michaelflisar.lumberjack.L2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil
{
    /**
     * Closes os. Returns null, the exception message, or "UNKNOWN ERROR" when the
     * exception has no message.
     */
    public static String zipFiles(ArrayList<File> files, ArrayList<File> fileTargets, OutputStream os)
    {
        BufferedInputStream origin = null;
        ZipOutputStream out = null;
        try
        {
            // Closing out also closes the wrapped os, so the closeQuietly(os) in finally is a
            // second close of the same stream.
            out = new ZipOutputStream(os);
            int BUFFER = 8192;
            byte data[] = new byte[BUFFER];

            // fileTargets is read at every index of files, so it needs at least as many items.
            for (int i = 0; i < files.size(); i++)
            {
                FileInputStream fi = new FileInputStream(files.get(i));
                L2.a("Zipping: adding file %s", files.get(i));
                origin = new BufferedInputStream(fi, BUFFER);

                // The entry name is the target's full absolute path, e.g.
                // "/data/data/com.x/files/a.db", which isMatchingPath later compares on import.
                ZipEntry entry = new ZipEntry(fileTargets.get(i).getAbsolutePath());
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1)
                    out.write(data, 0, count);
                // Each input is closed after its entry is copied; if a read throws, the finally
                // block closes the one still open.
                origin.close();
            }

            out.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            L2.b(e.getMessage());
            return e.getMessage() == null ? "UNKNOWN ERROR" : e.getMessage();
        }
        finally
        {
            closeQuietly(origin);
            closeQuietly(out);
            closeQuietly(os);
        }

        return null;
    }

    /**
     * Works in two passes: it first walks every entry and, for each target index whose path
     * matches, writes the entry's bytes to files[i]. It then overwrites zipFile with a new archive
     * built from files, in list order. On an IOException it closes all streams, deletes zipFile
     * and returns the message.
     */
    public static String updateZipFile(Context context, File zipFile, ArrayList<File> files, ArrayList<File> fileTargets)
    {
        ZipInputStream zin = null;
        BufferedOutputStream dest = null;
        BufferedInputStream origin = null;
        ZipOutputStream out = null;
        try
        {
            FileInputStream in = new FileInputStream(zipFile);
            zin = new ZipInputStream(in);

            ZipEntry entry;

            int BUFFER = 8192;
            byte data[];

            while ((entry = zin.getNextEntry()) != null)
            {
                L2.a("ImportService check %s...", entry.getName());

                for (int i = 0; i < fileTargets.size(); i++)
                {
                    L2.a("ImportService check %s = %s", entry.getName(), fileTargets.get(i).getAbsolutePath());
                    if (isMatchingPath(context, entry.getName(), fileTargets.get(i).getAbsolutePath()))
                    {
                        L2.a("ImportService unzipping %s to %s", entry.getName(), files.get(i));

                        // extract file
                        dest = new BufferedOutputStream(new FileOutputStream(files.get(i)), BUFFER);

                        data = new byte[BUFFER];
                        int count;
                        while ((count = zin.read(data, 0, BUFFER)) != -1)
                            dest.write(data, 0, count);

                        // closeEntry skips any bytes of the entry left unread and moves the stream
                        // to the end of that entry.
                        zin.closeEntry();
                        dest.close();
                    }
                }
            }
            // The input has to be closed before zipFile is opened again for writing, because new
            // FileOutputStream(zipFile) truncates the same file.
            zin.close();

            // Now re-build the zip file
            out = new ZipOutputStream(new FileOutputStream(zipFile));

            data = new byte[BUFFER];

            L2.a("Unzipping: ZIP File: %s", zipFile);

            for (int i = 0; i < files.size(); i++)
            {
                // Creates the parent folders if they are missing; the result of mkdirs is ignored.
                files.get(i).getParentFile().mkdirs();

                FileInputStream fi = new FileInputStream(files.get(i));
                L2.a("Unzipping: creating file %s", files.get(i));
                origin = new BufferedInputStream(fi, BUFFER);

                ZipEntry zipEntry = new ZipEntry(fileTargets.get(i).getAbsolutePath());
                out.putNextEntry(zipEntry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1)
                    out.write(data, 0, count);
                origin.close();
            }

            out.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            L2.b(e.getMessage());
            closeQuietly(zin);
            closeQuietly(dest);
            closeQuietly(origin);
            closeQuietly(out);
            // The cache zip is removed on failure, so a half-written archive is not left behind; a
            // message-less exception is reported as "UNKNOWN ERROR".
            if (zipFile.exists())
                zipFile.delete();
            return e.getMessage() == null ? "UNKNOWN ERROR" : e.getMessage();
        }

        return null;
    }

    /**
     * Finds the package name in each path and compares only what follows it, skipping the
     * separator after the name. For package "com.x", the entry "/data/data/com.x/files/a.db" and
     * the target "/data/user/0/com.x/files/a.db" both reduce to "files/a.db" and match. An entry
     * path that does not contain the package name never matches.
     */
    private static boolean isMatchingPath(Context context, String zipPath, String newPath)
    {
        // the zip path and the target path may have different prefixes,
        // so only the part after the package name is compared
        String packageName = context.getPackageName();
        int zipIndex = zipPath.indexOf(packageName);
        int newPathIndex = newPath.indexOf(packageName);

        if (zipIndex != -1)
        {
            String zipPathRemovedFolder = zipPath.substring(zipIndex + packageName.length() + 1);
            String newPathRemovedFolder = newPath.substring(newPathIndex + packageName.length() + 1);

            L2.a("cleanedZipPath = %s", zipPathRemovedFolder);
            L2.a("cleanedNewPath = %s", newPathRemovedFolder);

            return zipPathRemovedFolder.equals(newPathRemovedFolder);
        }

        L2.a("zipPath = %s", zipPath);
        L2.a("newPath = %s", newPath);

        return false;
    }

    /**
     * Null-safe close that prints and swallows an IOException, so one failing close does not stop
     * the cleanup of the streams after it.
     */
    private static void closeQuietly(Closeable c)
    {
        if (c == null)
            return;
        try
        {
            c.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
