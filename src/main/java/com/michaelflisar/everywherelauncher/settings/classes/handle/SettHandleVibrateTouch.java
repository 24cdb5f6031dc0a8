/*
 * Defines whether touching a handle vibrates, as a boolean entry. It is stored per handle in
 * VIBRATE_ON_TOUCH and gated by HAS_CUSTOM_VIBRATE_ON_TOUCH. useGlobalValue is called in place of
 * preference accessors. Both writers store their column and then pass the handle to updateItem,
 * and the callback flags the handle by primary id.
 */
package com.michaelflisar.everywherelauncher.settings.classes.handle;

import com.michaelflisar.everywherelauncher.db.specs.Handle;
import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettHandleVibrateTouch
        <SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>>
        extends MySettData<Boolean, SettData, VH> {

    // -------------
    // Constructors
    // -------------

    public SettHandleVibrateTouch() {

        // The callback calls updateHandleFlag with the handle's primary id and false.
        addBoolean(
                R.string.vibrateOnHandleTouch,
                R.string.vibrate_touch,
                GoogleMaterial.Icon.gmd_vibration,
                (boolData, activity, value, entityData) -> RxDBUpdateManagerProvider.INSTANCE.get().updateHandleFlag(getPrimaryId(entityData), false)
        );
        // No preference getter or setter is supplied here; this call stands where other entries
        // call setGlobalAccessors.
        useGlobalValue();

        setValueAccessors(
                entityData -> DBColumns.get(entityData.getHandle(), Handle.VIBRATE_ON_TOUCH),
                (entityData, value) -> {
                    // Store first, then update, so the handle handed to updateItem already carries
                    // the new value.
                    DBColumns.put(entityData.getHandle(), Handle.VIBRATE_ON_TOUCH, value);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
        setEnabledAccessors(
                entityData -> DBColumns.isOn(entityData.getHandle(), Handle.HAS_CUSTOM_VIBRATE_ON_TOUCH),
                (entityData, enabled) -> {
                    // Writes only the override switch; a stored VIBRATE_ON_TOUCH value stays when
                    // the switch is turned off.
                    DBColumns.put(entityData.getHandle(), Handle.HAS_CUSTOM_VIBRATE_ON_TOUCH, enabled);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
    }
}
