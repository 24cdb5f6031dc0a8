/*
 * Exposes a grid size plus integer id lists for roots, sidebars, folders and handles.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers;

import java.util.ArrayList;

public interface ISettingsManager {

    int getGridSize();

    ArrayList<Integer> getRootIds();
    ArrayList<Integer> getSidebarIds();
    ArrayList<Integer> getFolderIds();
    ArrayList<Integer> getHandleIds();
}
