/*
 * Defines how far a handle's touch sensitivity is scaled, as a percent number entry in group 2.
 * The shared value lives in the preference manager as handleSensitivity. A handle can override it
 * through the SENSITIVITY column when HAS_CUSTOM_SENSITIVITY is on. Both per-handle writers store
 * their column first and then call updateItem with the same handle, so the handle passed on holds
 * the change.
 */
package com.michaelflisar.everywherelauncher.settings.classes.handle;

import com.michaelflisar.everywherelauncher.db.specs.Handle;
import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettHandleSensitivity
        <SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    // -------------
    // Constructors
    // -------------

    public SettHandleSensitivity() {

        // This uses the same positional layout as the width entry: the integers 100, 300 and 5,
        // then the number1_percent format resource. The callback flags the handle by primary id.
        addNumber(
                R.string.handleSensitivity,
                R.string.settings_handle_sensitivity,
                GoogleMaterial.Icon.gmd_keyboard_arrow_right,
                (intData, activity, value, entityData) -> RxDBUpdateManagerProvider.INSTANCE.get().updateHandleFlag(getPrimaryId(entityData), false),
                100,
                300,
                5,
                R.string.number1_percent
        );
        // Shares group id 2 with the keyboard mode and visibility entries.
        setGroupId(2);

        // The shared sensitivity is read and written only through PrefManager, never through a
        // handle column.
        setGlobalAccessors(
                () -> PrefManager.INSTANCE.getPreferenceManager().handleSensitivity(),
                value -> PrefManager.INSTANCE.getPreferenceManager().handleSensitivity(value)
        );

        setValueAccessors(
                entityData -> DBColumns.get(entityData.getHandle(), Handle.SENSITIVITY),
                (entityData, value) -> {
                    // The value is stored as an Integer before updateItem receives the handle.
                    DBColumns.put(entityData.getHandle(), Handle.SENSITIVITY, value);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
        setEnabledAccessors(
                entityData -> DBColumns.isOn(entityData.getHandle(), Handle.HAS_CUSTOM_SENSITIVITY),
                (entityData, enabled) -> {
                    // Only the override flag changes here; a stored SENSITIVITY value survives
                    // turning the override off.
                    DBColumns.put(entityData.getHandle(), Handle.HAS_CUSTOM_SENSITIVITY, enabled);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
    }
}
