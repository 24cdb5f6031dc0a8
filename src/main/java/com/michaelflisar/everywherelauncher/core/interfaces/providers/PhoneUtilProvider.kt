/*
 * Holds the shared IPhoneUtil; reading an unassigned instance throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object PhoneUtilProvider {
    lateinit var instance: IPhoneUtil
}
