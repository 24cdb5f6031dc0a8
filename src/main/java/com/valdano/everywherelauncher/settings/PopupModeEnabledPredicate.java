/*
 * Adapts MySettingsSetup.isPopupModeEnabled to the library predicate interface through one shared
 * instance, casting the incoming object to Integer.
 */
package com.valdano.everywherelauncher.settings;

import com.michaelflisar.recyclerviewpreferences.utils.Util;

final class PopupModeEnabledPredicate implements Util.IPredicate {
    static final Util.IPredicate instance;

    private PopupModeEnabledPredicate()
    {
    }

    static
    {
        instance = new PopupModeEnabledPredicate();
    }

    @Override
    public final boolean a(Object param1)
    {
        return MySettingsSetup.isPopupModeEnabled((Integer) param1);
    }
}
