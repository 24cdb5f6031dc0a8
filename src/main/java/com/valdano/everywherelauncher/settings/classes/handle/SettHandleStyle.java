/*
 * Exposes a handle's style id as an Integer setting whose choices come from HandleStyleEnumHelper.
 * The global default is read and written through PrefManager's handleDefaultStyleId. The
 * per-handle style id and its enabled flag sit on the handle carried by MyData. Each per-handle
 * setter updates the handle in place and then persists it with PersistMode.Persist, so a value
 * change and an enabled change each cause their own write. A separate change callback pushes the
 * setting item for the data to the update manager.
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
import com.michaelflisar.everywherelauncher.settings.enumhelpers.HandleStyleEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettHandleStyle <SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    public SettHandleStyle() {
        super();

        // After the callback, HandleStyleEnumHelper.instance and false are passed, the same
        // argument shape the visibility setting uses, where the width setting passes numbers and a
        // unit string.
        init(R.string.handleDefaultStyleId, R.string.settings_handle_style, GoogleMaterial.Icon.gmd_style, this::onSettingChanged, HandleStyleEnumHelper.instance, false);
        initDefault(SettHandleStyle::getDefaultHandleStyleId, SettHandleStyle::setDefaultHandleStyleId);
        initValue(
                (MyData data) -> getHandleStyle(data),
                (MyData data, Integer value) -> setHandleStyle(data, value)
        );
        initEnabled(
                (MyData data) -> isHandleStyleEnabled(data),
                (MyData data, boolean value) -> setHandleStyleEnabled(data, value)
        );
    }

    private void onSettingChanged(int id, Activity activity, boolean newValue, MyData data) {
        RxDBUpdateManagerImpl.instance.update(getSettingItem(data));
    }

    private static Integer getDefaultHandleStyleId() {
        return PrefManager.instance.get().handleDefaultStyleId();
    }

    private static boolean setDefaultHandleStyleId(Integer value) {
        return PrefManager.instance.get().handleDefaultStyleId(value);
    }

    private static Integer getHandleStyle(MyData data) {
        return data.getHandle().getStyleId();
    }

    private static void setHandleStyle(MyData data, Integer value) {
        data.getHandle().setStyleId(value);
        // The update comes after setStyleId so the persisted handle holds the new id.
        RxDBUpdateManagerImpl.instance.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }

    private static boolean isHandleStyleEnabled(MyData data) {
        return data.getHandle().isStyleEnabled();
    }

    private static void setHandleStyleEnabled(MyData data, boolean value) {
        data.getHandle().setStyleEnabled(value);
        RxDBUpdateManagerImpl.instance.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }
}
