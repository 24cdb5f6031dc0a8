/*
 * Outcome of a click; isItemStarted is true only for ItemStarted.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.enums

enum class ClickEvent {
    None, FolderOpenedClosed, PopupOpened, ItemStarted, WidgetOpenedClosed;

    fun isItemStarted() = this == ItemStarted
}
