/*
 * Saves and restores the fragment's clickedIndex through a Bundle. save lets the base class write
 * its own state first and then stores the index under "clickedIndex". restore reads the index back
 * before handing over to the base class, and does nothing when the state is null.
 */
package com.valdano.everywherelauncher.fragments.setttings.single.sub.sidebar;

import android.os.Bundle;

import com.valdano.everywherelauncher.fragments.base.BaseFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SingleSidebarItemFragment$$Icepick<T extends SingleSidebarItemFragment>
        extends BaseFragment$$Icepick<T>
{
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    /**
     * Save and restore both go through this helper, built from the class-name prefix and the
     * shared bundler map, with the same field key.
     */
    private static final Injector.Helper H = new Injector.Helper("com.valdano.everywherelauncher.fragments.setttings.single.sub.sidebar.SingleSidebarItemFragment$$Icepick"
            + ".", BUNDLERS);

    @Override
    public void restore(T target, Bundle state)
    {
        if (state == null) return;
        target.clickedIndex = H.getInt(state, "clickedIndex");
        super.restore((T) target, state);
    }

    @Override
    public void save(T target, Bundle state)
    {
        super.save((T) target, state);
        H.putInt(state, "clickedIndex", target.clickedIndex);
    }
}
