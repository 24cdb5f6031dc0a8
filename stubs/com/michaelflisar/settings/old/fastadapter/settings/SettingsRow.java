// Stand-in for the maker's settings library: what a settings row shows - the list's item data, global or custom list, which value is shown and whether it can be changed.
package com.michaelflisar.settings.old.fastadapter.settings;

import com.michaelflisar.settings.old.SettingsFragment;

public class SettingsRow {

    public final SettingsFragment fragment;
    /** the item of the list (handle, sidebar, folder data); null in the global list */
    public final Object data;
    /** true in the global list */
    public final boolean globalList;
    /** true if the shown value is the global one */
    public final boolean valueIsGlobal;
    /** false if the value is inherited from the global one or a dependency is not fulfilled */
    public final boolean editable;
    public final boolean compact;

    public SettingsRow(SettingsFragment fragment, Object data, boolean globalList, boolean valueIsGlobal, boolean editable, boolean compact) {
        this.fragment = fragment;
        this.data = data;
        this.globalList = globalList;
        this.valueIsGlobal = valueIsGlobal;
        this.editable = editable;
        this.compact = compact;
    }
}
