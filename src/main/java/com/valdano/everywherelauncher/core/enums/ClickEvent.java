/*
 * Click outcome constants: none, folder or widget opened or closed, popup opened, or item started.
 */
package com.valdano.everywherelauncher.core.enums;

public enum ClickEvent
{
    None,
    FolderOpenedClosed,
    PopupOpened,
    ItemStarted,
    WidgetOpenedClosed
}
