/*
 * Defines a handle's visibility mode as a list entry backed by HandleVisibilityEnumHelper. The
 * shared choice is kept in the preference manager under handleDefaultVisibilityId. A handle can
 * override it through INTERNAL_HANDLE_VISIBILITY, gated by HAS_CUSTOM_HANDLE_VISIBILITY. Value and
 * flag are stored in separate columns, so turning the override off keeps the stored mode. Each
 * per-handle write is followed by updateItem on the same handle, and the entry ends up in group 2.
 */
package com.michaelflisar.everywherelauncher.settings.classes.handle;

import com.michaelflisar.everywherelauncher.db.specs.Handle;
import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.HandleVisibilityEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettHandleVisibility
        <SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    // -------------
    // Constructors
    // -------------

    public SettHandleVisibility() {

        // The list values come from the enum helper and are stored as Integers. The callback flags
        // the handle by primary id.
        addList(
                R.string.handleDefaultVisibilityId,
                R.string.handle_visibility,
                GoogleMaterial.Icon.gmd_visibility,
                (listData, activity, value, entityData) -> RxDBUpdateManagerProvider.INSTANCE.get().updateHandleFlag(getPrimaryId(entityData), false),
                HandleVisibilityEnumHelper.INSTANCE,
                false
        );
        // The getter and setter use the same preference name as the key resource passed above.
        setGlobalAccessors(
                () -> PrefManager.INSTANCE.getPreferenceManager().handleDefaultVisibilityId(),
                value -> PrefManager.INSTANCE.getPreferenceManager().handleDefaultVisibilityId(value)
        );

        setValueAccessors(
                entityData -> DBColumns.get(entityData.getHandle(), Handle.INTERNAL_HANDLE_VISIBILITY),
                (entityData, value) -> {
                    // The column is written before updateItem gets the handle, as in the other
                    // handle settings.
                    DBColumns.put(entityData.getHandle(), Handle.INTERNAL_HANDLE_VISIBILITY, value);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );

        setEnabledAccessors(
                entityData -> DBColumns.isOn(entityData.getHandle(), Handle.HAS_CUSTOM_HANDLE_VISIBILITY),
                (entityData, enabled) -> {
                    // Writes only the override flag checked by the isOn reader above.
                    DBColumns.put(entityData.getHandle(), Handle.HAS_CUSTOM_HANDLE_VISIBILITY, enabled);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
        // The group id is set last here, after the accessors. It is the same group 2 that the
        // sensitivity and keyboard mode entries use.
        setGroupId(2);
    }
}
