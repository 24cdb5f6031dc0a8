/*
 * Exposes a handle's width as an Integer setting. The global default lives in PrefManager's
 * handleWidth, while each handle carries its own width and a flag for whether that width is
 * enabled. The constructor registers the change callback and the default, value and enabled
 * accessor pairs. Both per-handle setters write to the handle and then persist it with
 * PersistMode.Persist. The change callback only pushes the setting item for the data to the update
 * manager.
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
import com.mikepenz.community_material_typeface_library.CommunityMaterial;

public class SettHandleWidth <SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    public SettHandleWidth() {
        super();

        // Unlike the style and visibility settings, init here takes three integer arguments and a
        // dp unit string resource after the callback, not an enum helper.
        init(R.string.handleWidth, R.string.settings_handle_width, CommunityMaterial.Icon2.cmd_unfold_more_vertical, this::onSettingChanged, 5, 100, 1, R.string.number1_dp);
        initDefault(SettHandleWidth::getDefaultHandleWidth, SettHandleWidth::setDefaultHandleWidth);
        initValue(
                (MyData data) -> getHandleWidth(data),
                (MyData data, Integer value) -> setHandleWidth(data, value)
        );
        initEnabled(
                (MyData data) -> isHandleWidthEnabled(data),
                (MyData data, boolean value) -> setHandleWidthEnabled(data, value)
        );
    }

    private void onSettingChanged(int id, Activity activity, boolean newValue, MyData data) {
        RxDBUpdateManagerImpl.instance.update(getSettingItem(data));
    }

    private static Integer getDefaultHandleWidth() {
        return PrefManager.instance.get().handleWidth();
    }

    private static boolean setDefaultHandleWidth(Integer value) {
        // Returns whatever the preference setter reports, unchanged.
        return PrefManager.instance.get().handleWidth(value);
    }

    private static Integer getHandleWidth(MyData data) {
        return data.getHandle().getWidth();
    }

    private static void setHandleWidth(MyData data, Integer value) {
        data.getHandle().setWidth(value);
        // Width and enabled flag are persisted by separate update calls, so changing both writes
        // the handle twice.
        RxDBUpdateManagerImpl.instance.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }

    private static boolean isHandleWidthEnabled(MyData data) {
        return data.getHandle().isWidthEnabled();
    }

    private static void setHandleWidthEnabled(MyData data, boolean value) {
        data.getHandle().setWidthEnabled(value);
        RxDBUpdateManagerImpl.instance.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }
}
