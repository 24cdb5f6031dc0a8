// Stand-in for the maker's settings library: the view holder of a setting row (bindings of the whole row and of its full width value area).
package com.michaelflisar.settings.old.interfaces;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.settings.databinding.SettingsItemBinding;

public interface ISettingsViewHolder<Value, SettData extends ISettData<Value, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Value, SettData, VH>> {

    ViewDataBinding getBinding();

    ViewDataBinding getFullWidthBinding();

    SettingsItemBinding c();
}
