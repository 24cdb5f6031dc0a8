/*
 * Defines the handle colour setting as a colour item with a global value and a per-handle
 * override. The global colour is read and written through PrefManager. The per-handle colour and
 * its enabled flag are read from the handle in MyData, and every write persists the handle at once
 * through RxDBUpdateManagerImpl. Any change reports the changed item to RxDBUpdateManagerImpl
 * rather than posting on the bus as the folder settings do.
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

public class SettHandleColor<
        SettData extends ISettData<Integer, MyData, SettData, VH>,
        VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    public SettHandleColor() {
        initColor(
                R.string.handleColor, R.string.settings_color, GoogleMaterial.Icon.gmd_colorize,
                (v, context, color, data) -> notifyChanged(v, context, color, data)
        );

        // Unlike the folder settings, which delegate to DBSettingsUtil, this class wires its
        // global and custom accessors by hand.
        setGlobalFunctions(() -> getHandleColor(), c -> setHandleColor(c));

        setCustomFunctions(data -> getStoredHandleColor(data), (data, c) -> setStoredHandleColor(data, c));
        // The enabled pair decides whether a handle uses its stored colour or the global one from
        // PrefManager.
        setCustomEnabledFunctions(data -> isColorEnabled(data), (data, enabled) -> setColorEnabled(data, enabled));
    }

    /**
     * The boolean parameter is named color but is ignored; only data selects the item that
     * getChangedItem reports.
     */
    private void notifyChanged(int v, Activity context, boolean color, MyData data) {
        RxDBUpdateManagerImpl.Companion.notifyChanged(getChangedItem(data));
    }

    private static Integer getHandleColor() {
        return PrefManager.Companion.getInstance().handleColor();
    }

    private static boolean setHandleColor(Integer value) {
        // Returns PrefManager's boolean write result directly.
        return PrefManager.Companion.getInstance().handleColor(value);
    }

    private static Integer getStoredHandleColor(MyData data) {
        return data.getHandle().getColor();
    }

    private static void setStoredHandleColor(MyData data, Integer value) {
        // The colour is stored as an Integer on the handle, and the handle is persisted
        // immediately afterwards.
        data.getHandle().setColor(value);

        // immediately save the changes
        RxDBUpdateManagerImpl.Companion.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }

    private static boolean isColorEnabled(MyData data) {
        return data.getHandle().getColorEnabled();
    }

    private static void setColorEnabled(MyData data, boolean enabled) {
        // Changing the flag persists the whole handle, including its current colour value.
        data.getHandle().setColorEnabled(enabled);

        // immediately save the changes
        RxDBUpdateManagerImpl.Companion.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }
}
