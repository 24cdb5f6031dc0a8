package com.michaelflisar.everywherelauncher.ui.providers

object DialogProvider {
    /**
     * Must be set before the first dialog is shown. An unset read throws.
     */
    private lateinit var dialog: IDialog

    fun get(): IDialog = dialog

    fun setDialog(dialog: IDialog) {
        this.dialog = dialog
    }
}
