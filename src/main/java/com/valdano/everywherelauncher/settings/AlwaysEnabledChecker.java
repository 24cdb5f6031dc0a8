/*
 * Supplies one shared IsEnabled instance that reports every MyData as enabled, whatever its
 * handle, sidebar or folder holds.
 */
package com.valdano.everywherelauncher.settings;

public final class AlwaysEnabledChecker implements MySettData.IsEnabled
{
    public static final MySettData.IsEnabled instance;

    private AlwaysEnabledChecker() {
    }

    static
    {
        instance = new AlwaysEnabledChecker();
    }

    @Override
    public final boolean isEnabled(MyData param1)
    {
        return true;
    }
}
