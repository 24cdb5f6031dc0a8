/*
 * Plain enum naming the click outcomes; constants carry no id or title.
 */
package com.valdano.everywherelauncher.enums;

public enum  ClickEvent
{
    None,
    FolderOpenedClosed,
    PopupOpened,
    ItemStarted,
    WidgetOpenedClosed
}
