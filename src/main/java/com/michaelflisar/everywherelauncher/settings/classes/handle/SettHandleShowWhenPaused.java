/*
 * Defines whether a handle stays shown while paused, as a CustomOnly boolean stored in the
 * SHOW_WHEN_PAUSED column. Its callback does two things: it flags the handle by primary id, and it
 * posts an event asking for handle visibility to be checked again. The enabled reader always
 * returns true and its writer does nothing, so this value is always taken from the handle itself.
 */
package com.michaelflisar.everywherelauncher.settings.classes.handle;

import com.michaelflisar.everywherelauncher.db.specs.Handle;
import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.events.CheckHandlesVisibilityEvent;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettHandleShowWhenPaused
        <SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>>
        extends MySettData<Boolean, SettData, VH> {

    // -------------
    // Constructors
    // -------------

    public SettHandleShowWhenPaused() {

        // Passes -1 where most entries pass a string resource, as the label setting also does.
        addBoolean(
                -1,
                R.string.show_when_paused,
                GoogleMaterial.Icon.gmd_pause_circle_outline,
                (boolData, activity, value, entityData) -> {
                    RxDBUpdateManagerProvider.INSTANCE.get().updateHandleFlag(getPrimaryId(entityData), false);
                    // The visibility check event is posted after the handle flag update, within
                    // the same callback.
                    EventManagerProvider.INSTANCE.getEventManager().post(new CheckHandlesVisibilityEvent());
                }
        );
        // This is CustomOnly, so no shared preference exists for this value.
        setSupportType(SupportType.CustomOnly);

        setValueAccessors(
                entityData -> DBColumns.get(entityData.getHandle(), Handle.SHOW_WHEN_PAUSED),
                (entityData, value) -> {
                    // Stores the value on the handle and then hands the handle to updateItem.
                    DBColumns.put(entityData.getHandle(), Handle.SHOW_WHEN_PAUSED, value);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
        // The reader returns true for every handle and the writer ignores its argument, so there
        // is no HAS_CUSTOM column to keep in sync.
        setEnabledAccessors(
                entityData -> true,
                (entityData, enabled) -> {
                }
        );
    }
}
