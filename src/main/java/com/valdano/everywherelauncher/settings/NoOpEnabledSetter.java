/*
 * Supplies one shared SetEnabled instance that ignores each write, so the enabled state cannot be
 * changed through it.
 */
package com.valdano.everywherelauncher.settings;

public final class NoOpEnabledSetter implements MySettData.SetEnabled {
    public static final MySettData.SetEnabled instance;

    private NoOpEnabledSetter()
    {
    }

    static
    {
        instance = new NoOpEnabledSetter();
    }

    @Override
    public final void setEnabled(MyData param1, boolean param2)
    {
    }
}
