/*
 * Normalizes phone numbers with libphonenumber and turns them into WhatsApp ids. formatNumber
 * parses with the device country as the default region. It returns either national digits or a
 * plus-prefixed international string, and falls back to the input when parsing fails.
 * toWhatsAppJid builds on the international form.
 */
package com.michaelflisar.everywherelauncher.data.utils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.Phonenumber
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IPhoneNumberUtil
import com.michaelflisar.everywherelauncher.core.models.IPhoneNumber
import com.michaelflisar.lumberjack.L
import timber.log.Timber

object PhoneNumberUtilImpl : IPhoneNumberUtil {

    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    override fun formatNumber(input: String?, nationalFormat: Boolean): String? {
        var number = input
        if (number.isNullOrEmpty())
            // Null and empty input are returned unchanged.
            return number

        // replace 00
        if (number.startsWith("00")) {
            // The 00 international prefix becomes a plus sign, so 00441234 becomes +441234 and
            // takes the plus branch below.
            number = "+" + number.substring(2)
        }

        // The region is empty when the app reports no country ISO.
        val countryCode = AppProvider.app.getCountryIso() ?: ""

        var numberObj: Phonenumber.PhoneNumber? = null
        if (number.startsWith("+")) {
            try {
                // A leading plus carries its own country code, so no default region is needed.
                numberObj = phoneNumberUtil.parse(number, "")
            } catch (e: NumberParseException) {
                // Parse errors are logged only when phone number parse error logging is enabled;
                // number keeps its unparsed value.
                val l = L.c { DebugManagerProvider.debugManager.isLogPhoneNumberParseErrors() }
                if (l != null && l.b() && Timber.treeCount() > 0) {
                    Timber.e("PhoneNumber Parse Error: $number")
                }
            }
        } else {
            try {
                numberObj = phoneNumberUtil.parse(number, countryCode)
            } catch (e: NumberParseException) {
                val l = L.c { DebugManagerProvider.debugManager.isLogPhoneNumberParseErrors() }
                if (l != null && l.b() && Timber.treeCount() > 0) {
                    Timber.e("PhoneNumber Parse Error: $number")
                }
            }
        }

        if (numberObj != null) {
            if (nationalFormat) {
                // Example: +441234567890 parses to country code 44 and national number 1234567890.
                // National mode returns 1234567890, otherwise +441234567890, with any spaces or
                // dashes from the input gone.
                number = numberObj.nationalNumber.toString()
            } else {
                // format to number
                number = "+" + numberObj.countryCode.toString() + numberObj.nationalNumber.toString()
            }
        }
        return number
    }

    fun toWhatsAppJid(number: IPhoneNumber): String? {
        var number = formatNumber(number.number, false)
        if (number != null) {
            number = number.replace("+", "")
            number += "@s.whatsapp.net"
        }
        return number
    }
}
