/*
 * Holds the icon display flags (normalise, grayscale), read from the preferences at the moment
 * fromPreferences runs. Later preference changes do not update an existing instance.
 */
package com.valdano.everywherelauncher.core.images;

import com.valdano.everywherelauncher.core.app.CoreApp;

public class DisplayOptions {
    public boolean normaliseIcons;
    public boolean grayscaleIcons;

    /**
     * Private, so fromPreferences is the only way to create one.
     */
    private DisplayOptions(
            boolean normaliseIcons,
            boolean grayscaleIcons) {
        this.normaliseIcons = normaliseIcons;
        this.grayscaleIcons = grayscaleIcons;
    }

    public static DisplayOptions fromPreferences() {
        return new DisplayOptions(
                CoreApp.getPreferences().normaliseIcons(),
                CoreApp.getPreferences().grayscaleIcons()
        );
    }
}
