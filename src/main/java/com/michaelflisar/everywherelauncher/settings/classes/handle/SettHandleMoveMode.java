/*
 * Defines how a handle reacts to a touch move, as a list entry backed by HandleMoveModeEnumHelper.
 * The shared choice is kept in the preference manager under animateHandleMoveModeId. A handle can
 * override it through the INTERNAL_TOUCH_MOVE_MODE column, gated by HAS_CUSTOM_TOUCH_MOVE_MODE.
 * The value and the flag are stored separately, so turning the override off does not clear a
 * stored mode. Each per-handle write is followed by updateItem on the same handle.
 */
package com.michaelflisar.everywherelauncher.settings.classes.handle;

import com.michaelflisar.everywherelauncher.db.specs.Handle;
import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.HandleMoveModeEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;

public class SettHandleMoveMode
        <SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    // -------------
    // Constructors
    // -------------

    public SettHandleMoveMode() {

        // The list items come from the enum helper and the stored value is an Integer. The
        // callback flags the handle by primary id.
        addList(
                R.string.animateHandleMoveModeId,
                R.string.handle_move_mode,
                CommunityMaterial.Icon.cmd_cursor_move,
                (listData, activity, value, entityData) -> RxDBUpdateManagerProvider.INSTANCE.get().updateHandleFlag(getPrimaryId(entityData), false),
                HandleMoveModeEnumHelper.INSTANCE,
                false
        );
        setSummaryRes(R.string.handle_move_mode_info);
        // The getter and setter use the same preference name as the key resource passed above.
        setGlobalAccessors(
                () -> PrefManager.INSTANCE.getPreferenceManager().animateHandleMoveModeId(),
                value -> PrefManager.INSTANCE.getPreferenceManager().animateHandleMoveModeId(value)
        );

        setValueAccessors(
                entityData -> DBColumns.get(entityData.getHandle(), Handle.INTERNAL_TOUCH_MOVE_MODE),
                (entityData, value) -> {
                    // Stores the chosen list value in the handle column, then hands the handle to
                    // updateItem.
                    DBColumns.put(entityData.getHandle(), Handle.INTERNAL_TOUCH_MOVE_MODE, value);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );

        setEnabledAccessors(
                entityData -> DBColumns.isOn(entityData.getHandle(), Handle.HAS_CUSTOM_TOUCH_MOVE_MODE),
                (entityData, enabled) -> {
                    // Writes only the override flag that the reader above checks with isOn; the
                    // stored move mode is left in place.
                    DBColumns.put(entityData.getHandle(), Handle.HAS_CUSTOM_TOUCH_MOVE_MODE, enabled);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(entityData.getHandle(), true, null);
                }
        );
    }
}
