/*
 * Singleton object implementing IPhoneUtil, providing its dial operation.
 */
package com.michaelflisar.everywherelauncher.data.utils

import com.michaelflisar.everywherelauncher.core.interfaces.providers.IPhoneUtil

object PhoneUtilImpl: IPhoneUtil {
    override fun dial() {
    }
}
