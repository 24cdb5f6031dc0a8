// Stand-in for the maker's settings library: a text of a setting (title, summary, hint), given as string resource and resolved with the context SettingsManager was set up with.
package com.michaelflisar.settings.TEST_NEW.classes;

import android.content.Context;

import com.michaelflisar.settings.old.SettingsManager;

public class SettingsText {

    private final int res;

    public SettingsText(int res) {
        this.res = res;
    }

    public String get(Context context) {
        return res > 0 ? context.getString(res) : "";
    }

    public String getValue() {
        return get(SettingsManager.k().getContext());
    }

    public String a() {
        return getValue();
    }

    public String b() {
        return getValue();
    }
}
