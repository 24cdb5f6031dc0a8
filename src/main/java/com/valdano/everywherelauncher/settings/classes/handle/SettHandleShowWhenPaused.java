/*
 * Wires a per-handle boolean, whether the handle shows while paused, into the settings framework
 * with no global default. init gets -1 where the other handle settings pass a title resource, the
 * support type is CustomOnly, and initDefault is never called. Value reads and writes go to the
 * handle in MyData, and each write persists the handle. On change, the setting item is pushed to
 * the update manager and then a CheckHandlesVisibilityEvent is posted on the bus.
 */
package com.valdano.everywherelauncher.settings.classes.handle;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.ui.OLD.events.CheckHandlesVisibilityEvent;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettHandleShowWhenPaused <SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>>
        extends MySettData<Boolean, SettData, VH> {

    public SettHandleShowWhenPaused() {
        super();

        init(-1, R.string.show_when_paused, GoogleMaterial.Icon.gmd_pause_circle_outline, this::onSettingChanged);
        setSupportType(BaseSetting.SupportType.CustomOnly);
        initValue(
                (MyData data) -> getShowWhenPaused(data),
                (MyData data, Boolean value) -> setShowWhenPaused(data, value)
        );
        initEnabled(
                (MyData data) -> isShowWhenPausedEnabled(data),
                (MyData data, boolean value) -> setShowWhenPausedEnabled(data, value)
        );
    }

    private void onSettingChanged(int id, Activity activity, boolean newValue, MyData data) {
        RxDBUpdateManagerImpl.instance.update(getSettingItem(data));
        // The event goes out only after the update call returns, a step none of the other handle
        // settings shown take, so listeners can recheck handle visibility after this change.
        BusManager.post(new CheckHandlesVisibilityEvent());
    }

    private static Boolean getShowWhenPaused(MyData data) {
        return data.getHandle().getShowWhenPaused();
    }

    private static void setShowWhenPaused(MyData data, Boolean value) {
        data.getHandle().setShowWhenPaused(value);
        RxDBUpdateManagerImpl.instance.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }

    // custom-only setting: always enabled, nothing to store
    private static boolean isShowWhenPausedEnabled(MyData data) {
        return true;
    }

    private static void setShowWhenPausedEnabled(MyData data, boolean value) {
    }
}
