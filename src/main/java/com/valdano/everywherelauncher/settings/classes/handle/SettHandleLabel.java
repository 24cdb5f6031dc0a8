/*
 * Defines the handle label as a text setting that exists only per handle. It declares no global
 * value, accepts an empty string, and reads and writes the label directly on the handle in MyData.
 * Every write persists the handle through RxDBUpdateManagerImpl at once, and the change listener
 * then reports the changed item to RxDBUpdateManagerImpl.
 */
package com.valdano.everywherelauncher.settings.classes.handle;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettHandleLabel<
        SettData extends ISettData<String, MyData, SettData, VH>,
        VH extends RecyclerView.ViewHolder & ISettingsViewHolder<String, MyData, SettData, VH>>
        extends MySettData<String, SettData, VH> {

    public SettHandleLabel() {
        // Passes -1 in the first position, where the other settings pass an R.string id. This fits
        // a setting that declares no global value.
        initText(
                -1, R.string.handle_label, null, (v, c, y, data) -> notifyChanged(v, c, y, data)
        );
        // An empty label is accepted as a valid value instead of being rejected.
        setAllowEmpty(true);
        setSupportType(BaseSetting.SupportType.CustomOnly);

        setCustomFunctions(data -> getLabel(data), (data, value) -> setLabel(data, value));
        // Together with CustomOnly, this leaves the setting with only the per-handle value; no
        // setGlobalFunctions call is made.
        setNoGlobalValue();
    }

    private void notifyChanged(int v, Activity c, boolean y, MyData data) {
        RxDBUpdateManagerImpl.Companion.notifyChanged(getChangedItem(data));
    }

    private static String getLabel(MyData data) {
        return data.getHandle().getLabel();
    }

    private static void setLabel(MyData data, String value) {
        // The label is written as given, including an empty string, and no enabled flag is
        // involved.
        data.getHandle().setLabel(value);

        // immediately save the changes
        RxDBUpdateManagerImpl.Companion.update(data.getHandle(), BaseAction.PersistMode.Persist);
    }
}
