/*
 * Registers a boolean label setting with the shared settings framework by handing the base class
 * method references instead of overriding accessors. The constructor calls init first, then
 * setDefaultSupport. It then wires the default pair to PrefManager, and the per-handle value and
 * enabled pairs to the handle inside MyData. Every per-handle write changes the handle and then
 * persists it through RxDBUpdateManagerImpl, while the change callback pushes the setting item for
 * the same data.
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

/**
 * Boolean handle setting for showing labels. The global value lives in the preferences; the
 * handle's own value and its enabled flag both live on the handle of the given data.
 */
public class SettHandleShowLabel <SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>>
            extends MySettData<Boolean, SettData, VH> {

    public SettHandleShowLabel() {
        super();

        // onSettingChanged is bound as an instance method reference so it can call getSettingItem;
        // the accessor pairs below are static because they need nothing but their MyData argument.
        init(R.string.showHandleLabels, R.string.show_label, GoogleMaterial.Icon.gmd_text_format, this::onSettingChanged);
        // Among the handle settings shown, only this one calls setDefaultSupport.
        setDefaultSupport();
        initDefault(SettHandleShowLabel::getDefaultShowLabel, SettHandleShowLabel::setDefaultShowLabel);
        initValue(
                (MyData data) -> getShowLabel(data),
                (MyData data, Boolean value) -> setShowLabel(data, value)
        );
        initEnabled(
                (MyData data) -> isShowLabelEnabled(data),
                (MyData data, boolean value) -> setShowLabelEnabled(data, value)
        );
    }

    private void onSettingChanged(int id, Activity activity, boolean newValue, MyData data) {
        RxDBUpdateManagerImpl.instance.update(getSettingItem(data));
    }
    
    private static Boolean getDefaultShowLabel() {
        return PrefManager.instance.get().showHandleLabels();
    }

    /**
     * The preference setter's boolean result goes back to the framework unchanged.
     */
    private static boolean setDefaultShowLabel(Boolean value) {
        return PrefManager.instance.get().showHandleLabels(value);
    }

    private static Boolean getShowLabel(MyData data) {
        return data.getHandle().getShowLabel();
    }

    private static void setShowLabel(MyData data, Boolean value) {
        // The handle is changed before the update call, so the update already carries the new
        // label flag.
        data.getHandle().setShowLabel(value);
        RxDBUpdateManagerImpl.instance.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }

    private static boolean isShowLabelEnabled(MyData data) {
        return data.getHandle().isShowLabelEnabled();
    }

    private static void setShowLabelEnabled(MyData data, boolean value) {
        data.getHandle().setShowLabelEnabled(value);
        RxDBUpdateManagerImpl.instance.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }
}
