/*
 * Two plain constants, Openable and AlwaysShown, carrying no code, label or icon.
 */
package com.valdano.everywherelauncher.core.enums;

public enum WidgetItemType
{
    Openable,
    AlwaysShown
}
