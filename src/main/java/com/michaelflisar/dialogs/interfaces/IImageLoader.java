package com.michaelflisar.dialogs.interfaces;

import android.widget.ImageView;

/**
 * Implementations load an image into the given view; nothing is returned to the caller.
 */
public interface IImageLoader
{
    void loadImage(final ImageView imageView);
}
