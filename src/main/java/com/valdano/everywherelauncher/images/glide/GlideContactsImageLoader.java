/*
 * Glide model loader that turns a contact id into a fetcher for that contact's photo stream. The
 * first instance queries the contacts provider once for the maximum display-photo and thumbnail
 * dimensions. It stores them in static fields shared by all instances. getResourceFetcher builds
 * the contact URI and chooses thumbnail or full photo by comparing the requested width with the
 * thumbnail limit. ContactDataFetcher opens the chosen stream on loadData and keeps it for
 * cleanup.
 */
package com.valdano.everywherelauncher.images.glide;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.michaelflisar.lumberjack.L;

import java.io.IOException;
import java.io.InputStream;

public class GlideContactsImageLoader implements StreamModelLoader<Integer>
{
    /**
     * Defaults in effect until initPhotoSize reads the real limits from the provider.
     */
    private static int thumbnailSize = 96;
    private static int photoSize = 96;
    private boolean fullSize;
    /**
     * volatile so the unsynchronized check in the constructor sees a value set under the lock.
     * initPhotoSize checks again inside the lock, so only one query runs.
     */
    private static volatile boolean initialized = false;

    private Context context;

    public GlideContactsImageLoader(Context context, boolean fullSize)
    {
        this.context = context;
        this.fullSize = fullSize;
        if (!initialized)
        {
            initPhotoSize(context);
        }
    }

    public static synchronized void initPhotoSize(Context context)
    {
        if (!initialized)
        {
            Uri contactsOptionsUri = ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI;
            String[] fields = {ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM, ContactsContract.DisplayPhoto.THUMBNAIL_MAX_DIM};
            Cursor cursor = context.getContentResolver().query(contactsOptionsUri, fields, null, null, null);
            try
            {
                // Column 0 is DISPLAY_MAX_DIM and column 1 is THUMBNAIL_MAX_DIM, in the order of
                // fields.
                cursor.moveToFirst();
                photoSize = cursor.getInt(0);
                thumbnailSize = cursor.getInt(1);
                initialized = true;

                L.b("Contacts photo size initialized. Photo = %d Thumbnails = %d", photoSize, thumbnailSize);
            } finally
            {
                cursor.close();
            }
        }
    }

    @Override
    public ContactDataFetcher getResourceFetcher(Integer model, int width, int height)
    {
        // The id is appended as a path segment, e.g. model 42 gives the contacts content URI
        // followed by /42.
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "" + model);
        // Full-size loaders never use thumbnails. Otherwise, with a limit of 96, a request 96 px
        // wide gets the thumbnail and one 97 px wide gets the photo.
        boolean thumbnail = !fullSize && (width <= thumbnailSize);
        if (fullSize)
        {
            initialized = true;
        }
        return new ContactDataFetcher(uri, thumbnail, context);
    }

    static class ContactDataFetcher implements DataFetcher
    {
        private Uri uri;
        private boolean thumbnail;
        private Context context;
        private boolean cancelled;
        private InputStream inputStream;

        public ContactDataFetcher(Uri uri, boolean thumbnail, Context context)
        {
            this.uri = uri;
            this.thumbnail = thumbnail;
            this.context = context;
        }

        public InputStream loadContactPhoto(Priority priority)
        {
            L.a("load contact photo for %s. Thumbnail = %b", uri, thumbnail);
            inputStream = null;
            // Returns null without opening anything when the URI is missing or cancel has already
            // run.
            if (uri != null && !cancelled)
                if (thumbnail)
                {
                    inputStream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri);
                } else
                {
                    // The extra true asks the platform for the high-resolution display photo when
                    // one exists.
                    inputStream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri, true);
                }
            return inputStream;
        }

        @Override
        public String getId()
        {
            // The flag is in the id so a contact's thumbnail and full photo are cached separately.
            return uri.toString() + "_thumbnail" + thumbnail;
        }

        @Override
        public Object loadData(Priority priority)
        {
            return loadContactPhoto(priority);
        }

        @Override
        public void cleanup()
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                } catch (IOException e)
                {
                    // ignored, the stream is no longer needed
                }
            }
        }

        @Override
        public void cancel()
        {
            cancelled = true;
        }
    }
}
