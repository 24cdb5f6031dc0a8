// Stand-in for the maker's settings library: the program's handler that shows the dialog of a number setting (registered with SettingsManager.B); the dialog returns the value with SettingsManager.h(...).
package com.michaelflisar.settings.old.implementations;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.old.settings.NumberSetting;

public abstract class DialogHandler {

    /**
     * @param global true if the global value is edited
     * @param data   the item of the list
     */
    public abstract <SD extends ISettData<Integer, SD, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SD, VH>> void i(Activity activity, NumberSetting.Mode mode, NumberSetting<SD, VH> setting, boolean global, Object data);
}
