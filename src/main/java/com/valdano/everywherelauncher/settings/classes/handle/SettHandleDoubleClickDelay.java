/*
 * Defines the handle double-click delay as an integer setting measured in milliseconds, with a
 * global default and a per-handle override. The global value goes through PrefManager. The
 * per-handle value and its enabled flag are delegated to DBSettingsUtil with the Handle specs and
 * the handle taken from MyData. The item is drawn with a warning icon and red text and carries an
 * info string. Changes are reported to RxDBUpdateManagerImpl through getChangedItem.
 */
package com.valdano.everywherelauncher.settings.classes.handle;

import android.app.Activity;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.settings.classes.DBSettingsUtil;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.specs.Handle;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettHandleDoubleClickDelay<
        SettData extends ISettData<Integer, MyData, SettData, VH>,
        VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    public SettHandleDoubleClickDelay() {
        // The integers 10, 1000 and 10, together with the ms format string, are this setting's
        // numeric configuration. The unit string shows the value as milliseconds.
        initNumber(
                R.string.doubleClickHandleDelay, R.string.settings_handle_double_click_delay, GoogleMaterial.Icon.gmd_warning,
                (v, c, y, data) -> notifyChanged(v, c, y, data),
                10, 1000, 10, R.string.number1_ms
        );

        // The red text goes with the warning icon chosen above, setting this item apart from
        // ordinary handle settings.
        setTextColor(Color.RED);
        setInfo(R.string.settings_handle_double_click_delay_info);

        setGlobalFunctions(() -> getDoubleClickDelay(), v -> setDoubleClickDelay(v));
        // The Handle specs take the place of the explicit custom functions that the colour and
        // sensitivity settings define, so the storage and persistence of the override are left to
        // DBSettingsUtil.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, data -> getHandle(data), Handle.DOUBLE_CLICK_DELAY, Handle.DOUBLE_CLICK_DELAY_ENABLED);
    }

    /**
     * Only data is used; the c and y arguments are ignored.
     */
    private void notifyChanged(int v, Activity c, boolean y, MyData data) {
        RxDBUpdateManagerImpl.Companion.notifyChanged(getChangedItem(data));
    }

    private static Integer getDoubleClickDelay() {
        return PrefManager.Companion.getInstance().doubleClickHandleDelay();
    }

    private static boolean setDoubleClickDelay(Integer value) {
        return PrefManager.Companion.getInstance().doubleClickHandleDelay(value);
    }

    private static IDBHandle getHandle(MyData data) {
        return data.getHandle();
    }
}
