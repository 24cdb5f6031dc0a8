package com.michaelflisar.everywherelauncher.db.providers

/**
 * Each setter takes its value as Any, so the implementation has to cast it to the type the setting
 * expects; a value of the wrong type fails only at runtime. applyConfirm and force are passed
 * through unchanged on every call.
 */
interface IDBSettings {

    /**
     * Sidebar appearance and behaviour settings.
     */
    fun applySidebarIconSize(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarItemSpacing(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarInnerPadding(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarTextSize(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarShowLabels(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarBackgroundColor(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarBackgroundMode(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarBackgroundAnim(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarOpenAnim(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarCloseAnim(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarAnimDuration(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarAnimDelay(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarStyle(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarSortMode(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarLengthMode(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarStickMode(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarOpenPosition(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarFadeWithFolderMode(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarRowCount(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarColumnCount(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarCornerRadius(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarElevation(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarAlpha(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarInvertColors(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarFullscreen(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applySidebarAutoClose(value : Any, applyConfirm: Boolean, force: Boolean)

    /**
     * Sidebar vibration, followed by the handle settings.
     */
    fun applySidebarVibrate(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyHandleTrigger(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyHandleWidth(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyHandleColor(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyHandleVisibility(value : Any, applyConfirm: Boolean, force: Boolean)
    /**
     * Folder settings.
     */
    fun applyFolderStyle(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyFolderOpenPopupMode(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyFolderIconSize(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyFolderRowCount(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyFolderColumnCount(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyFolderBackgroundColor(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyFolderTextSize(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyFolderShowLabels(value : Any, applyConfirm: Boolean, force: Boolean)
    /**
     * Contact list settings and the all-apps and contacts data mode.
     */
    fun applyContactSortMode(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyContactIconMode(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyContactDefaultAction(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyContactSwipeAction(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyAllAppsContactsDataMode(value : Any, applyConfirm: Boolean, force: Boolean)
    /**
     * Widget settings.
     */
    fun applyWidgetPadding(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyWidgetResizable(value : Any, applyConfirm: Boolean, force: Boolean)
    /**
     * Icon, label and margin settings.
     */
    fun applyIconPackName(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyIconShape(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyLabelLines(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyLabelColor(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyMarginTop(value : Any, applyConfirm: Boolean, force: Boolean)
    fun applyMarginEnd(value : Any, applyConfirm: Boolean, force: Boolean)
}
