/*
 * Defines the handle color setting, which exists both as a shared preference and as a per-handle
 * override stored on the handle. The global accessors read and write handleColor through the
 * preference manager. The value accessors use the COLOR column, and the enabled accessors use
 * HAS_CUSTOM_COLOR to mark whether a handle carries its own color. Every per-handle writer stores
 * its column first and then passes the handle to updateItem.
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

public class SettHandleColor
        <SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    // -------------
    // Constructors
    // -------------

    public SettHandleColor() {

        // Registers the entry as a color picker. Its callback flags the edited handle by primary
        // id with false, like the other handle entries.
        addColor(
                R.string.handleColor,
                R.string.settings_color,
                GoogleMaterial.Icon.gmd_colorize,
                (colorData, activity, value, entityData) -> RxDBUpdateManagerProvider.INSTANCE.get().updateHandleFlag(getPrimaryId(entityData), false)
        );
        // Both lambdas go through PrefManager, so the shared color is kept apart from the handle
        // columns.
        setGlobalAccessors(
                () -> PrefManager.INSTANCE.getPreferenceManager().handleColor(),
                value -> PrefManager.INSTANCE.getPreferenceManager().handleColor(value)
        );

        setValueAccessors(
                entityData -> DBColumns.get(entityData.getHandle(), Handle.COLOR),
                (entityData, value) -> {
                    // The value is an Integer, matching the class's value type. It is stored
                    // before updateItem is handed the handle.
                    DBColumns.put(entityData.getHandle(), Handle.COLOR, value);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
        setEnabledAccessors(
                entityData -> DBColumns.isOn(entityData.getHandle(), Handle.HAS_CUSTOM_COLOR),
                (entityData, enabled) -> {
                    // Writes only the override flag read by the enabled reader above; the COLOR
                    // column keeps whatever was stored.
                    DBColumns.put(entityData.getHandle(), Handle.HAS_CUSTOM_COLOR, enabled);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
    }
}
