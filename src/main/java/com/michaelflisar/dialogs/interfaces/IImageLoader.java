package com.michaelflisar.dialogs.interfaces;

import android.widget.ImageView;

/**
 * Implementations load an image into the given view; nothing is returned to the caller.
 * The member is known under two names, loadImage and a; an implementation overrides one of them.
 */
public interface IImageLoader
{
    default void loadImage(final ImageView imageView)
    {
        a(imageView);
    }

    default void a(final ImageView imageView)
    {
    }
}
