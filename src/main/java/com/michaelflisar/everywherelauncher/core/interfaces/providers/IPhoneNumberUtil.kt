/*
 * Formats an optional phone number, in national format when requested; the result is nullable.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

interface IPhoneNumberUtil {

    fun formatNumber(input: String?, nationalFormat: Boolean): String?
}
