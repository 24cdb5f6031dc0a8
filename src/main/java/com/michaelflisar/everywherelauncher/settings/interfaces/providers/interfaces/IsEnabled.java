package com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces;

import com.michaelflisar.everywherelauncher.settings.interfaces.providers.classes.MyData;

/**
 * Reports, as a boolean, whether the given MyData setting is enabled.
 */
public interface IsEnabled {

    boolean isEnabled(MyData setting);
}
