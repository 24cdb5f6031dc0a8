/*
 * Global holder for IPhoneContactUtil; reading it before assignment throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object PhoneContactUtilProvider {
    lateinit var instance: IPhoneContactUtil
}
