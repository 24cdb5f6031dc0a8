/*
 * Defines a per-handle on/off setting for animating a touch on a handle. The constructor registers
 * a boolean entry whose callback flags the edited handle by primary id. It then wires two accessor
 * pairs on the handle's columns: one for the stored value and one for the flag that says whether
 * this handle overrides the shared value. Each writer stores its column and then passes the same
 * handle to updateItem.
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

public class SettHandleAnimateTouch
        <SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>>
        extends MySettData<Boolean, SettData, VH> {

    // -------------
    // Constructors
    // -------------

    public SettHandleAnimateTouch() {

        // The callback passed here receives the entity data and calls updateHandleFlag with that
        // handle's primary id and false as the second argument.
        addBoolean(
                R.string.animateHandleTouch,
                R.string.animate_touch,
                GoogleMaterial.Icon.gmd_touch_app,
                (boolData, activity, value, entityData) ->
                        RxDBUpdateManagerProvider.INSTANCE.get().updateHandleFlag(getPrimaryId(entityData), false)
        );
        // This is called where the color or width settings call setGlobalAccessors, so this entry
        // supplies no preference getter or setter of its own.
        useGlobalValue();

        setValueAccessors(
                entityData -> DBColumns.get(entityData.getHandle(), Handle.ANIMATE_TOUCH),
                (entityData, value) -> {
                    // The column is written before updateItem receives the handle, so the handle
                    // passed on already carries the new value.
                    DBColumns.put(entityData.getHandle(), Handle.ANIMATE_TOUCH, value);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
        setEnabledAccessors(
                entityData -> DBColumns.isOn(entityData.getHandle(), Handle.HAS_CUSTOM_ANIMATE_TOUCH),
                (entityData, enabled) -> {
                    // This writes the HAS_CUSTOM flag that the enabled reader above checks with
                    // isOn. Turning it off leaves the ANIMATE_TOUCH column as it was.
                    DBColumns.put(entityData.getHandle(), Handle.HAS_CUSTOM_ANIMATE_TOUCH, enabled);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
    }
}
