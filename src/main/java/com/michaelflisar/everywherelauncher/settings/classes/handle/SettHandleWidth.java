/*
 * Defines a handle's width as a number entry formatted in dp. The shared width is read and written
 * through handleWidth in the preference manager. A handle can override it through the WIDTH column
 * when HAS_CUSTOM_WIDTH is on. The width and the flag live in separate columns, so disabling the
 * override keeps the stored width. Each per-handle writer stores its column and then passes the
 * handle to updateItem.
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
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;

public class SettHandleWidth
        <SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    // -------------
    // Constructors
    // -------------

    public SettHandleWidth() {

        // This uses the same positional layout as the sensitivity entry: the integers 5, 100 and
        // 1, then the number1_dp format resource. The callback flags the handle by primary id.
        addNumber(
                R.string.handleWidth,
                R.string.settings_handle_width,
                CommunityMaterial.Icon2.cmd_unfold_more_vertical,
                (intData, activity, value, entityData) -> RxDBUpdateManagerProvider.INSTANCE.get().updateHandleFlag(getPrimaryId(entityData), false),
                5,
                100,
                1,
                R.string.number1_dp
        );

        // The shared width goes only through PrefManager, never through a handle column.
        setGlobalAccessors(
                () -> PrefManager.INSTANCE.getPreferenceManager().handleWidth(),
                value -> PrefManager.INSTANCE.getPreferenceManager().handleWidth(value)
        );

        setValueAccessors(
                entityData -> DBColumns.get(entityData.getHandle(), Handle.WIDTH),
                (entityData, value) -> {
                    // Stores the Integer width before updateItem is handed the handle.
                    DBColumns.put(entityData.getHandle(), Handle.WIDTH, value);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
        setEnabledAccessors(
                entityData -> DBColumns.isOn(entityData.getHandle(), Handle.HAS_CUSTOM_WIDTH),
                (entityData, enabled) -> {
                    // Writes only the override flag; WIDTH keeps its last value when the flag goes
                    // off.
                    DBColumns.put(entityData.getHandle(), Handle.HAS_CUSTOM_WIDTH, enabled);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
    }
}
