/*
 * Global holder for IDialogUtil; reading it before assignment throws.
 */
package com.michaelflisar.everywherelauncher.db.providers

object DialogUtilProvider {
    lateinit var instance: IDialogUtil
}
