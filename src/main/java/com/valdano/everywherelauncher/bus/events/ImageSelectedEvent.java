/*
 * Carries the Uri of an image the user selected.
 */
package com.valdano.everywherelauncher.bus.events;

import android.net.Uri;

public class ImageSelectedEvent
{
    public Uri imageUri;

    public ImageSelectedEvent(Uri imageUri)
    {
        this.imageUri = imageUri;
    }
}
