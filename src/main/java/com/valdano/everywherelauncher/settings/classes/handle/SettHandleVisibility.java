/*
 * Exposes a handle's visibility id as an Integer setting listed through
 * HandleVisibilityEnumHelper. Reads and writes of the global default go to PrefManager's
 * handleDefaultVisibilityId, and the per-handle id and enabled flag go to the handle in MyData.
 * Each per-handle setter changes the handle and then persists it through RxDBUpdateManagerImpl,
 * and the change callback pushes the setting item for that data. The constructor also gives this
 * setting a sort order, which none of the other handle settings shown do.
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
import com.michaelflisar.everywherelauncher.settings.enumhelpers.HandleVisibilityEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettHandleVisibility <SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    public SettHandleVisibility() {
        super();

        init(R.string.handleDefaultVisibilityId, R.string.handle_visibility, GoogleMaterial.Icon.gmd_visibility, this::onSettingChanged, HandleVisibilityEnumHelper.instance, false);
        initDefault(SettHandleVisibility::getDefaultHandleVisibilityId, SettHandleVisibility::setDefaultHandleVisibilityId);
        initValue(
                (MyData data) -> getHandleVisibility(data),
                (MyData data, Integer value) -> setHandleVisibility(data, value)
        );
        initEnabled(
                (MyData data) -> isHandleVisibilityEnabled(data),
                (MyData data, boolean value) -> setHandleVisibilityEnabled(data, value)
        );
        // Set as the last step, after init and all three accessor pairs are registered.
        setSortOrder(2);
    }

    private void onSettingChanged(int id, Activity activity, boolean newValue, MyData data) {
        RxDBUpdateManagerImpl.instance.update(getSettingItem(data));
    }

    private static Integer getDefaultHandleVisibilityId() {
        return PrefManager.instance.get().handleDefaultVisibilityId();
    }

    private static boolean setDefaultHandleVisibilityId(Integer value) {
        // The boolean from the preference setter goes straight back to the framework.
        return PrefManager.instance.get().handleDefaultVisibilityId(value);
    }

    private static Integer getHandleVisibility(MyData data) {
        return data.getHandle().getVisibilityId();
    }

    private static void setHandleVisibility(MyData data, Integer value) {
        data.getHandle().setVisibilityId(value);
        // The handle is changed first so the update persists it with the new visibility id.
        RxDBUpdateManagerImpl.instance.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }

    private static boolean isHandleVisibilityEnabled(MyData data) {
        return data.getHandle().isVisibilityEnabled();
    }

    private static void setHandleVisibilityEnabled(MyData data, boolean value) {
        // Only the enabled flag changes here; the stored visibility id on the handle stays as it
        // was.
        data.getHandle().setVisibilityEnabled(value);
        RxDBUpdateManagerImpl.instance.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }
}
