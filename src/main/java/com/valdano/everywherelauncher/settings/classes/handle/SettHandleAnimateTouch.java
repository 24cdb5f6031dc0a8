/*
 * Defines the handle's animate-touch option as a boolean that exists only per handle: no global
 * functions are registered. Reading and writing go straight to the handle held by MyData. Each
 * setter also persists the handle through RxDBUpdateManagerImpl with PersistMode.Persist. The
 * change listener then reports the changed item to RxDBUpdateManagerImpl, so observers of the
 * database learn about the edit.
 */
package com.valdano.everywherelauncher.settings.classes.handle;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettHandleAnimateTouch<
        SettData extends ISettData<Boolean, MyData, SettData, VH>,
        VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>>
        extends MySettData<Boolean, SettData, VH> {

    public SettHandleAnimateTouch() {
        initBoolean(
                R.string.animateHandleTouch, R.string.animate_touch, GoogleMaterial.Icon.gmd_touch_app,
                (v, context, showScreenshot, data) -> notifyChanged(v, context, showScreenshot, data)
        );

        markAsNew();
        // The custom getter and setter both work on data.getHandle(), so MyData must carry a
        // handle whenever this setting is shown.
        setCustomFunctions(data -> getAnimateTouch(data), (data, value) -> setAnimateTouch(data, value));
        // The enabled flag is stored on the handle next to the value and is persisted the same
        // way. Toggling the override therefore survives on its own.
        setCustomEnabledFunctions(data -> isAnimateTouchEnabled(data), (data, enabled) -> setAnimateTouchEnabled(data, enabled));
    }

    /**
     * The showScreenshot argument is ignored. Notification relies only on getChangedItem(data),
     * inherited from MySettData.
     */
    private void notifyChanged(int v, Activity context, boolean showScreenshot, MyData data) {
        RxDBUpdateManagerImpl.Companion.notifyChanged(getChangedItem(data));
    }

    private static Boolean getAnimateTouch(MyData data) {
        return data.getHandle().getAnimateTouch();
    }

    /**
     * The field is set before update is called, so the persisted handle already carries the new
     * value.
     */
    private static void setAnimateTouch(MyData data, Boolean value) {
        data.getHandle().setAnimateTouch(value);

        // immediately save the changes
        RxDBUpdateManagerImpl.Companion.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }

    private static boolean isAnimateTouchEnabled(MyData data) {
        return data.getHandle().getAnimateTouchEnabled();
    }

    private static void setAnimateTouchEnabled(MyData data, boolean enabled) {
        // Writes only the enabled flag and leaves the stored animate-touch value unchanged.
        data.getHandle().setAnimateTouchEnabled(enabled);

        // immediately save the changes
        RxDBUpdateManagerImpl.Companion.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }
}
