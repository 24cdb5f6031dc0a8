/*
 * Defines a handle's style as a list entry backed by HandleStyleEnumHelper. The shared choice is
 * stored in the preference manager under handleDefaultStyleId. A handle can override it through
 * the INTERNAL_HANDLE_STYLE column, gated by HAS_CUSTOM_HANDLE_STYLE. The style value and the
 * override flag are separate columns, so disabling the override keeps the last custom style
 * stored. Every per-handle writer stores its column first and then calls updateItem with the same
 * handle.
 */
package com.michaelflisar.everywherelauncher.settings.classes.handle;

import com.michaelflisar.everywherelauncher.db.specs.Handle;
import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.HandleStyleEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettHandleStyle
        <SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    // -------------
    // Constructors
    // -------------

    public SettHandleStyle() {

        // The list choices come from the enum helper; the trailing false matches the other list
        // entries. The callback flags the handle by primary id.
        addList(
                R.string.handleDefaultStyleId,
                R.string.settings_handle_style,
                GoogleMaterial.Icon.gmd_style,
                (listData, activity, value, entityData) -> RxDBUpdateManagerProvider.INSTANCE.get().updateHandleFlag(getPrimaryId(entityData), false),
                HandleStyleEnumHelper.INSTANCE,
                false
        );
        // Both lambdas use PrefManager, with the same preference name as the key resource above.
        setGlobalAccessors(
                () -> PrefManager.INSTANCE.getPreferenceManager().handleDefaultStyleId(),
                value -> PrefManager.INSTANCE.getPreferenceManager().handleDefaultStyleId(value)
        );

        setValueAccessors(
                entityData -> DBColumns.get(entityData.getHandle(), Handle.INTERNAL_HANDLE_STYLE),
                (entityData, value) -> {
                    // The style value is written before updateItem receives the handle.
                    DBColumns.put(entityData.getHandle(), Handle.INTERNAL_HANDLE_STYLE, value);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );

        setEnabledAccessors(
                entityData -> DBColumns.isOn(entityData.getHandle(), Handle.HAS_CUSTOM_HANDLE_STYLE),
                (entityData, enabled) -> {
                    // Writes only the override flag that the reader above checks; the
                    // INTERNAL_HANDLE_STYLE column is untouched.
                    DBColumns.put(entityData.getHandle(), Handle.HAS_CUSTOM_HANDLE_STYLE, enabled);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
    }
}
