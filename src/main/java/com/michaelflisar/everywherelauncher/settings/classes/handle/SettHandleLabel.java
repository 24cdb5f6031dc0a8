/*
 * Defines the per-handle text label as a multiline text entry. It is CustomOnly and always
 * enabled, so only the LABEL column on the handle is read and written, with no shared preference
 * and no override flag.
 */
package com.michaelflisar.everywherelauncher.settings.classes.handle;

import com.michaelflisar.everywherelauncher.db.specs.Handle;
import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettHandleLabel
        <SettData extends ISettData<String, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<String, SettData, VH>>
        extends MySettData<String, SettData, VH> {

    // -------------
    // Constructors
    // -------------

    public SettHandleLabel() {

        // Passes -1 where the other entries pass a string resource, and null for the icon. The
        // callback still flags the handle by primary id.
        addText(
                -1,
                R.string.handle_label,
                null,
                (textData, activity, value, entityData) ->
                        RxDBUpdateManagerProvider.INSTANCE.get().updateHandleFlag(getPrimaryId(entityData), false)
        );
        setMultiline(true);
        setSupportType(SupportType.CustomOnly);

        setValueAccessors(
                entityData -> DBColumns.get(entityData.getHandle(), Handle.LABEL),
                (entityData, value) -> {
                    // Writes the label before updateItem receives the handle, in the same order as
                    // the other handle settings.
                    DBColumns.put(entityData.getHandle(), Handle.LABEL, value);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );

        // Takes the place of setEnabledAccessors, since there is no HAS_CUSTOM column for the
        // label.
        enableAlways();
    }
}
