package com.valdano.everywherelauncher.interfaces;

import com.bumptech.glide.load.Key;

/**
 * Provides an image manager compatible key
 */

public interface IImageKeyProvider {
    /**
     * Used as the Glide signature; it must change whenever the icon changes, or the cached image
     * stays.
     */
    Key getSignature();
}
