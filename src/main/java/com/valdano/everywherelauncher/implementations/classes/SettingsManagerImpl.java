/*
 * Adapts the app's settings singleton to the ISettingsManager interface: each getter forwards
 * straight to MySettings.INSTANCE, returning its id lists as given and unwrapping the grid size
 * preference value.
 */
package com.valdano.everywherelauncher.implementations.classes;

import com.valdano.everywherelauncher.settings.MySettings;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ISettingsManager;

import java.util.ArrayList;

public final class SettingsManagerImpl implements ISettingsManager {
    public static final SettingsManagerImpl INSTANCE = new SettingsManagerImpl();

    /**
     * Private, so the shared INSTANCE is the only object callers use.
     */
    private SettingsManagerImpl() {
    }

    @Override
    public ArrayList<Integer> getRootIds() {
        return MySettings.INSTANCE.getRootIds();
    }

    @Override
    public int getGridSize() {
        return MySettings.INSTANCE.getGridSizePref().get();
    }

    @Override
    public ArrayList<Integer> getSidebarIds() {
        return MySettings.INSTANCE.getSidebarIds();
    }

    @Override
    public ArrayList<Integer> getFolderIds() {
        return MySettings.INSTANCE.getFolderIds();
    }


    @Override
    public ArrayList<Integer> getHandleIds() {
        return MySettings.INSTANCE.getHandleIds();
    }

}
