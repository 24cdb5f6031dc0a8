/*
 * Defines whether a handle shows its label, as a boolean entry. The value comes from the
 * SHOW_LABEL column and the override switch from HAS_CUSTOM_SHOW_LABEL. No preference accessors
 * are set; useGlobalValue is called instead. Each writer stores its column and then hands the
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

public class SettHandleShowLabel
        <SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>>
        extends MySettData<Boolean, SettData, VH> {

    // -------------
    // Constructors
    // -------------

    public SettHandleShowLabel() {

        // The callback flags the edited handle by primary id with false, as in the other boolean
        // handle entries.
        addBoolean(
                R.string.showHandleLabels,
                R.string.show_label,
                GoogleMaterial.Icon.gmd_text_format,
                (boolData, activity, value, entityData) ->
                        RxDBUpdateManagerProvider.INSTANCE.get().updateHandleFlag(getPrimaryId(entityData), false)
        );
        // Called where other settings pass global accessors, so no preference getter or setter is
        // given here.
        useGlobalValue();

        setValueAccessors(
                entityData -> DBColumns.get(entityData.getHandle(), Handle.SHOW_LABEL),
                (entityData, value) -> {
                    // The write comes before updateItem so that the handle passed on already has
                    // the new flag.
                    DBColumns.put(entityData.getHandle(), Handle.SHOW_LABEL, value);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
        setEnabledAccessors(
                entityData -> DBColumns.isOn(entityData.getHandle(), Handle.HAS_CUSTOM_SHOW_LABEL),
                (entityData, enabled) -> {
                    // Writes the override switch read by the isOn reader above; SHOW_LABEL itself
                    // is not touched.
                    DBColumns.put(entityData.getHandle(), Handle.HAS_CUSTOM_SHOW_LABEL, enabled);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
    }
}
