/*
 * Holds the app-wide IPhoneNumberUtil; reading instance before assignment throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object PhoneNumberUtilProvider {
    lateinit var instance: IPhoneNumberUtil
}
