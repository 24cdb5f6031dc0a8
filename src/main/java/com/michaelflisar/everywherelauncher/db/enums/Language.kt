/*
 * Lists the selectable app languages, each holding an id, a label, and a language code plus an
 * optional country code. Each constant builds its Locale once from these codes when it is created.
 * The companion exposes the constants through IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R
import java.util.Locale

enum class Language(override val id: Int, @StringRes override val nameResId: Int, private val languageCode: String, private val countryCode: String?) : IEnumWithIdAndName
{
    // Ids jump from 6 to 9, so they cannot be used as indexes into values().
    Default(0, R.string.language_default, "", null),
    English(1, R.string.language_english, "en", null),
    Spanish(2, R.string.language_spanish, "es", null),
    German(3, R.string.language_german, "de", null),
    Chinese(4, R.string.language_chinese, "zh", null),
    Serbian(5, R.string.language_serbian, "sr", null),
    PortugueseBrasil(6, R.string.language_portuguese_brasil, "pt", "BR"),
    Japanese(9, R.string.language_japanese, "ja", null),
    Italian(10, R.string.language_italian, "it", null);

    // Only PortugueseBrasil has a country code, so it alone gets the two-argument Locale("pt",
    // "BR"). Every other constant uses the language-only constructor.
    val locale: Locale = if (countryCode == null) Locale(languageCode) else Locale(languageCode, countryCode)

    override fun toString() = id.toString()

    companion object : IEnumHelper<Language>
    {
        override fun getValues() = Language.values()
    }
}
