/*
 * Global holder for ISimpleDialogUtil; reading it before assignment throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object SimpleDialogUtilProvider {
    lateinit var instance: ISimpleDialogUtil
}
