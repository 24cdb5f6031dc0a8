/*
 * Lists the selectable interface languages, each with a stable numeric id, a name resource and the
 * codes that toLocale turns into a java.util.Locale. Stored settings hold the id, not the constant
 * name, so fromId converts an id back into a constant and toString emits the id. The nested
 * EnumHelper serves the settings spinner: it passes every constant through the
 * recyclerviewpreferences Util helpers, taking labels from the application instance's string
 * resources.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;
import java.util.Locale;

public enum  Language
{
    Default(0, R.string.language_default, "", null),
    English(1, R.string.language_english, "en", null),
    Spanish(2, R.string.language_spanish, "es", null),
    German(3, R.string.language_german, "de", null),
    Chinese(4, R.string.language_chinese, "zh", null),
    Serbian(5, R.string.language_serbian, "sr", null),
    PortugueseBrasil(6, R.string.language_portuguese_brasil, "pt", "BR");

    int id;
    private String languageCode;
    private String countryCode;
    int nameResId;
    /**
     * Label override; when non-null, getLabel returns it instead of the resource string.
     */
    String customName = null;

    Language(int id, int nameResId, String languageCode, String countryCode)
    {
        this.id = id;
        this.nameResId = nameResId;
        this.languageCode = languageCode;
        this.countryCode = countryCode;
    }

    /**
     * Linear scan over values(); an id with no matching constant throws rather than falling back
     * to Default.
     */
    public static Language fromId(int id)
    {
        for (int i = 0; i < values().length; i++)
            if (values()[i].id == id)
                return values()[i];
        throw new RuntimeException("ID not found!");
    }

    public final Locale toLocale()
    {
        // A null country yields a language-only Locale, so German gives new Locale("de"), while
        // PortugueseBrasil gives new Locale("pt", "BR").
        return languageCode == null ? null : countryCode == null ? new Locale(languageCode) : new Locale(languageCode, countryCode);
    }

    /**
     * Returns the id, not the name: German prints "3", so use name() where the constant name is
     * needed.
     */
    @Override
    public final String toString()
    {
        return String.valueOf(id);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper
    {
        @Override
        public final List<String> a()
        {
            return Util.a(Language.values(), (Util.IConverter) (language) -> getLabel((Language) language));
        }

        static final String getLabel(Language language)
        {
            final String label = language.customName != null ? language.customName : CoreApp.getInstance().getString(language.nameResId);
            return label;
        }

        @Override
        public final int a(int id)
        {
            return Util.a(Language.values(), (Util.IPredicate) (language) -> matchesId(id, (Language) language));
        }

        static final boolean matchesId(int id, Language language)
        {
            return language.id == id;
        }

        @Override
        public final int b(int position)
        {
            return (Language.values()[position]).id;
        }
    }
}
