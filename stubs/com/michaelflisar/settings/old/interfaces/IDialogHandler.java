// Stand-in for the maker's settings library: handles the results (of one event class) of dialogs that settings opened; registered with SettingsManager.A(...).
package com.michaelflisar.settings.old.interfaces;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.settings.old.SettingsFragment;

/**
 * Implementations override one of getEventClass/a()/b() and one of showDialog/a(...).
 */
public interface IDialogHandler<T> {

    default Class<T> getEventClass() {
        return a();
    }

    default Class<T> a() {
        return b();
    }

    default Class<T> b() {
        return getEventClass();
    }

    /**
     * @return true if the result was handled
     */
    default <SD extends ISettData<T, SD, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<T, SD, VH>> boolean showDialog(SettingsFragment fragment, ISetting setting, int requestCode, Activity activity, T value, boolean global, Object data) {
        return this.<SD, VH>a(fragment, setting, requestCode, activity, value, global, data);
    }

    default <SD extends ISettData<T, SD, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<T, SD, VH>> boolean a(SettingsFragment fragment, ISetting setting, int requestCode, Activity activity, T value, boolean global, Object data) {
        return this.<SD, VH>showDialog(fragment, setting, requestCode, activity, value, global, data);
    }
}
