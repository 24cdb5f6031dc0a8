/*
 * Adapts MySettingsSetup.isSidebarFadeAlways to the library predicate interface through one shared
 * instance, casting the incoming object to Integer.
 */
package com.valdano.everywherelauncher.settings;

import com.michaelflisar.recyclerviewpreferences.utils.Util;

final class SidebarFadeAlwaysPredicate implements Util.IPredicate {
    static final Util.IPredicate instance;

    private SidebarFadeAlwaysPredicate()
    {
    }

    static
    {
        instance = new SidebarFadeAlwaysPredicate();
    }

    @Override
    public final boolean a(Object param1)
    {
        return MySettingsSetup.isSidebarFadeAlways((Integer) param1);
    }
}
