/*
 * Defines the handle keyboard mode as an enum setting backed by HandleKeyboardModeEnumHelper. It
 * is global-only, marked as new, shown at settings level 2 and has an info string. On devices
 * below Android O it also shows an extra details text. Changes are reported to
 * RxDBUpdateManagerImpl through getChangedItem. No global or custom accessors are registered in
 * this class.
 */
package com.valdano.everywherelauncher.settings.classes.handle;

import android.app.Activity;
import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.HandleKeyboardModeEnumHelper;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettHandleKeyboardMode<
        SettData extends ISettData<Integer, MyData, SettData, VH>,
        VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    public SettHandleKeyboardMode() {
        // The enum values and their labels come from HandleKeyboardModeEnumHelper.INSTANCE, and
        // the final false is passed to initEnum unchanged.
        initEnum(
            R.string.handleKeyboardMode, R.string.handle_keyboard_mode, GoogleMaterial.Icon.gmd_keyboard,
            (v, c, y, data) -> notifyChanged(v, c, y, data),
            HandleKeyboardModeEnumHelper.INSTANCE,
            false
        );
        markAsNew();
        setInfo(R.string.handle_keyboard_mode_info);
        setSettingsLevel(2);
        // GlobalOnly means there is no per-handle override, so no custom functions are needed.
        setSupportType(BaseSetting.SupportType.GlobalOnly);
        // The details text is added only when the SDK level is below Oreo (API 26). On newer
        // devices the item shows no details.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setDetails(R.string.handle_keyboard_mode_details_below_oreo, false);
        }
    }

    private void notifyChanged(int v, Activity c, boolean y, MyData data) {
        RxDBUpdateManagerImpl.Companion.notifyChanged(getChangedItem(data));
    }
}
