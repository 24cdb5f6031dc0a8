/*
 * Defines the keyboard mode setting for handles as a list entry backed by
 * HandleKeyboardModeEnumHelper. It is marked GlobalOnly and sets no per-handle accessors. It is
 * placed in group 2 with an info summary, and before Android 8.0 (Oreo) it also gets a hint.
 */
package com.michaelflisar.everywherelauncher.settings.classes.handle;

import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.HandleKeyboardModeEnumHelper;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettHandleKeyboardMode
        <SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    // -------------
    // Constructors
    // -------------

    public SettHandleKeyboardMode() {
        // The trailing false matches the other list entries. The callback still flags the handle
        // by primary id.
        addList(
                R.string.handleKeyboardMode,
                R.string.handle_keyboard_mode,
                GoogleMaterial.Icon.gmd_keyboard,
                (listData, activity, value, entityData) -> RxDBUpdateManagerProvider.INSTANCE.get().updateHandleFlag(getPrimaryId(entityData), false),
                HandleKeyboardModeEnumHelper.INSTANCE,
                false
        );
        // Called where other entries call setGlobalAccessors, so no preference getter or setter is
        // given here.
        useGlobalValue();
        setSummaryRes(R.string.handle_keyboard_mode_info);
        setGroupId(2);
        setSupportType(SupportType.GlobalOnly);

        // The extra hint is added only below API level 26 (Oreo); on Oreo and later no hint is
        // set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setHint(R.string.handle_keyboard_mode_details_below_oreo, false);
        }
    }
}
