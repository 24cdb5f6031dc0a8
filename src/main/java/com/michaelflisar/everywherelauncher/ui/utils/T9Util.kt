/*
 * Turns text into phone keypad digit strings. Accents are stripped first and letters map through a
 * table built once from keypad groups. Spaces become 0, digits stay as they are, and any other
 * character becomes 1.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import com.michaelflisar.swissarmy.utils.NumberTools
import java.text.Normalizer
import java.util.Locale

object T9Util {

    /**
     * Each comma bumps the digit, so a to c map to 2, p to s to 7 and w to z to 9.
     */
    private val map = object : HashMap<String, Int>() {
        init {
            var covert = "2abc,3def,4ghi,5jkl,6mno,7pqrs,8tuv,9wxyz"
            var type = 2
            for (i in covert.indices) {
                val c = covert.substring(i, i + 1)
                if (c == ",") {
                    type++
                } else {
                    put(c, type)
                }
            }
        }
    }

    private val nonAsciiRegex = "[^\\p{ASCII}]".toRegex()

    /**
     * Null input returns an empty string.
     */
    fun toT9Digits(str: String?): String {
        var arr = ""
        if (str != null) {
            var result: String
            // NFD splits an accented letter into its base letter plus a combining mark, and the
            // regex drops the non-ASCII mark, so é becomes e, which maps to 3.
            result = Normalizer.normalize(str, Normalizer.Form.NFD)
            result = nonAsciiRegex.replace(result, "")
            val len = result.length
            for (i in 0 until len) {
                val letter = result.substring(i, i + 1).lowercase(Locale.getDefault())
                // Lowercasing matches the map keys. Example: "Ab 1!" gives 2, 2, 0, 1 and 1, so
                // "22011".
                if (map[letter]?.let {
                        arr += it
                    } != null) {
                    // digit already appended from the T9 map
                } else {
                    if (letter == " ") arr += "0" else if (NumberTools.isNumber(letter)) arr += letter else arr += "1"
                }
            }
        }
        return arr
    }

}
