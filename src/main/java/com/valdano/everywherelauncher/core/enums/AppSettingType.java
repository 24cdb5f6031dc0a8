/*
 * Lists two kinds of per-app setting, ExcludeFromRecents and BlacklistedApp, identified only by
 * constant.
 */
package com.valdano.everywherelauncher.core.enums;

public enum AppSettingType
{
    ExcludeFromRecents,
    BlacklistedApp
}
