package com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces;

import com.michaelflisar.everywherelauncher.settings.interfaces.providers.classes.MyData;

/**
 * Sets the enabled state of the given MyData setting and returns nothing to the caller.
 */
public interface SetEnabled {

    void setEnabled(MyData setting, boolean enabled);
}
