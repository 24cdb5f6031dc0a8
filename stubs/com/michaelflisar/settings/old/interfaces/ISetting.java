// Stand-in for the maker's settings library: a setting as the dialog handlers see it; receives the events of the dialogs it opened.
package com.michaelflisar.settings.old.interfaces;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

public interface ISetting<Value, SettData extends ISettData<Value, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Value, SettData, VH>> {

    void onDialogEvent(int requestCode, Activity activity, boolean global, Object data, Object event);

    default void a(int requestCode, Activity activity, boolean global, Object data, Object event) {
    }
}
