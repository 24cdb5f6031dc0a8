/*
 * Defines the handle sensitivity as an integer percentage with a global default and a per-handle
 * override, shown at settings level 2. The global value is read and written through PrefManager.
 * The per-handle value and its enabled flag live on the handle in MyData, and each write persists
 * the handle through RxDBUpdateManagerImpl at once. A change from either side reports the changed
 * item to RxDBUpdateManagerImpl through getChangedItem, so observers refresh the affected handle.
 */
package com.valdano.everywherelauncher.settings.classes.handle;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettHandleSensitivity<
        SettData extends ISettData<Integer, MyData, SettData, VH>,
        VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    public SettHandleSensitivity() {
        // The integers 100, 300 and 5, with the percent format string, are this setting's numeric
        // configuration. The value is shown as a percentage.
        initNumber(
                R.string.handleSensitivity, R.string.settings_handle_sensitivity, GoogleMaterial.Icon.gmd_keyboard_arrow_right,
                (v, context, sensitivity, data) -> notifyChanged(v, context, sensitivity, data),
                100, 300, 5, R.string.number1_percent
        );
        setSettingsLevel(2);

        // The global side uses only PrefManager, so it never reads or writes the handle record.
        setGlobalFunctions(() -> getHandleSensitivity(), i -> setHandleSensitivity(i));

        // The per-handle accessors go through data.getHandle(), so a handle must be present in
        // MyData whenever the override is used.
        setCustomFunctions(data -> getStoredHandleSensitivity(data), (data, i) -> setStoredHandleSensitivity(data, i));
        setCustomEnabledFunctions(data -> isSensitivityEnabled(data), (data, enabled) -> setSensitivityEnabled(data, enabled));
    }

    /**
     * The boolean parameter named sensitivity is ignored; the notification depends only on data.
     */
    private void notifyChanged(int v, Activity context, boolean sensitivity, MyData data) {
        RxDBUpdateManagerImpl.Companion.notifyChanged(getChangedItem(data));
    }

    private static Integer getHandleSensitivity() {
        return PrefManager.Companion.getInstance().handleSensitivity();
    }

    private static boolean setHandleSensitivity(Integer value) {
        return PrefManager.Companion.getInstance().handleSensitivity(value);
    }

    private static Integer getStoredHandleSensitivity(MyData data) {
        return data.getHandle().getSensitivity();
    }

    private static void setStoredHandleSensitivity(MyData data, Integer value) {
        // The in-memory handle is changed first, then persisted, so observers notified afterwards
        // read the new value.
        data.getHandle().setSensitivity(value);

        // immediately save the changes
        RxDBUpdateManagerImpl.Companion.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }

    private static boolean isSensitivityEnabled(MyData data) {
        return data.getHandle().getSensitivityEnabled();
    }

    private static void setSensitivityEnabled(MyData data, boolean enabled) {
        // Only the enabled flag changes here, and the stored sensitivity number is kept for when
        // the override is turned on again.
        data.getHandle().setSensitivityEnabled(enabled);

        // immediately save the changes
        RxDBUpdateManagerImpl.Companion.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }
}
