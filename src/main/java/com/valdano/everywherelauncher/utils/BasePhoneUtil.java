/*
 * Normalizes phone numbers into an international "+" form using the phone number parsing library,
 * and derives a chat JID from a contact's number. Numbers without their own country code are
 * parsed against the SIM country code from CoreApp. A number that fails to parse comes back as
 * given, apart from a "00" prefix rewritten to "+".
 */
package com.valdano.everywherelauncher.utils;

import com.valdano.everywherelauncher.classes.PhoneNumber;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.michaelflisar.lumberjack.L;

public class BasePhoneUtil
{
    /**
     * A single parser instance, obtained once for the whole class from PhoneNumberUtil.a().
     */
    private static PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.a();

    public static String toWhatsAppJid(PhoneNumber phone) {
        // The label is normalized and then every '+' is stripped, so "+49301234" becomes
        // "49301234" before the fixed JID suffix is appended. A null label returns null, and an
        // empty label yields only the suffix.
        String whatsappNumber = normalizePhoneNumber(phone.label);
        if (whatsappNumber != null) {
            whatsappNumber = whatsappNumber.replace("+", "");
            whatsappNumber = whatsappNumber + "@s.whatsapp.net";
        }
        return whatsappNumber;
    }

    public static String normalizePhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() == 0) {
            return phoneNumber;
        } else {
            // The "00" international prefix becomes "+", so "0049301234" turns into "+49301234"
            // and the check below then treats it as carrying its own country code.
            if (phoneNumber.startsWith("00")) {
                phoneNumber = "+" + phoneNumber.substring(2);
            }

            // get country codes
            String simCountryCode = CoreApp.getSimCountryCode();
            // A missing SIM country code becomes an empty region for the parser.
            if(simCountryCode == null) {
                simCountryCode = "";
            }

            if(phoneNumber.startsWith("+")) {
                // number carries its own country code
                simCountryCode = "";
            }

            // try parsing
            Phonenumber.PhoneNumber number = null;
            try {
                number = phoneNumberUtil.a(phoneNumber, simCountryCode);
            } catch (NumberParseException e) {
                L.b("PhoneNumber Parse Error: %s", phoneNumber);
                number = null;
            }
            if (number != null) {
                // The result is rebuilt as "+" followed by the parsed fields a and c.
                phoneNumber = "+" + String.valueOf(number.a) + String.valueOf(number.c);
            }
            return phoneNumber;
        }
    }
}
