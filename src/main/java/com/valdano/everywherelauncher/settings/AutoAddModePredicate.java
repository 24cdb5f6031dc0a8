/*
 * Adapts MySettingsSetup.isAutoAddMode to the preferences library's predicate interface through
 * one shared instance, casting each incoming object to Integer first.
 */
package com.valdano.everywherelauncher.settings;

import com.michaelflisar.recyclerviewpreferences.utils.Util;

final class AutoAddModePredicate implements Util.IPredicate {
    static final Util.IPredicate instance;

    private AutoAddModePredicate()
    {
    }

    static
    {
        instance = new AutoAddModePredicate();
    }

    @Override
    public final boolean a(Object param1)
    {
        return MySettingsSetup.isAutoAddMode((Integer) param1);
    }
}
