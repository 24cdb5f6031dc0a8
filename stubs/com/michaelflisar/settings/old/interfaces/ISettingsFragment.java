// Stand-in for the maker's settings library: a fragment showing a settings list.
package com.michaelflisar.settings.old.interfaces;

public interface ISettingsFragment {
    /**
     * Switches between the compact and the normal layout of the rows.
     */
    void y(boolean compact);
}
