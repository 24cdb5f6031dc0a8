package com.valdano.everywherelauncher.core.interfaces;

import com.bumptech.glide.load.Key;

/**
 * An interface to get an imageKey used by Glide
 */
public interface IImageKeyProvider {
    /**
     * Glide matches its caches by this key, so items whose keys are equal share cached images.
     */
    Key getImageKey();
}
