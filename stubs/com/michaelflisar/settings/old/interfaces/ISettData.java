// Stand-in for the maker's settings library: the program's accessors of one setting - its global value (preferences), its custom value per item (database) and whether the custom value is used.
package com.michaelflisar.settings.old.interfaces;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

public interface ISettData<Value, SettData extends ISettData<Value, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Value, SettData, VH>> {

    /**
     * @param data   the item the settings list is shown for (null in the global list)
     * @param global true: the global value, false: the custom value of data
     */
    Value getValue(Object data, boolean global);

    boolean setValue(Object data, boolean global, Value value);

    /**
     * @return true if data uses its own (custom) value instead of the global one
     */
    boolean isEnabled(Object data);

    void setEnabled(Object data, boolean enabled);

    default Value b(Object data, boolean global) {
        return getValue(data, global);
    }

    interface IValueChangedListener {
        void onValueChanged(int id, Activity activity, boolean global, Object data);
    }
}
