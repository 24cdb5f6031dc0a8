/*
 * Lets a list item expose the setting it displays.
 */
package com.valdano.everywherelauncher.interfaces;

import com.valdano.everywherelauncher.settings.base.ISetting;

public interface ISettingsItem {

    ISetting getSetting();
}
