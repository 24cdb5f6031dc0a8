/*
 * Saves the type as the AppSettingType ordinal, so reordering that enum changes what stored rows
 * mean.
 */
package com.valdano.everywherelauncher.db.tables;

import com.valdano.everywherelauncher.core.enums.AppSettingType;

public class AppSettingEntrySpec {

    public static void setSettingType (AppSetting appSetting, AppSettingType type)
    {
        appSetting.a(AppSetting.internalTypeProperty, type.ordinal());
    }
}
