/*
 * Wraps a MySettData in a library dialog setting that carries over only its title, icon, optional
 * subtitle, limits and support type. Its value text is always empty and its bind step does
 * nothing, so the row shows information only.
 */
package com.valdano.everywherelauncher.settings.custom;

import android.app.Activity;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.michaelflisar.recyclerviewpreferences.settings.BaseDialogSetting;

/**
 * As title say simple info setting without any special handling
 */
public class InfoSetting {

    public static class Setting<CLASS, SettData extends ISettData<String, CLASS, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<String, CLASS, SettData, VH>> extends BaseDialogSetting<CLASS, String, SettData, VH> {

        public Setting(MySettData value) {
            // The runtime class of the wrapped object goes in as the first argument, together with
            // its title and icon.
            super(value.getClass(), value, value.titleResId, value.icon);
            // -1 marks a missing subtitle, so the subtitle id is passed on only when one was set.
            if (value.subtitleResId != -1) {
                this.a(value.subtitleResId);
            }
            this.a(value.limit, value.secondaryLimit);
            this.k = value.supportType;
        }

        @Override
        protected final String a(boolean flag, CLASS myData) {
            return "";
        }

        @Override
        protected final void a(Activity activity, final ViewDataBinding viewDataBinding,
                               final SettData data, final boolean init, final CLASS myData) {
        }
    }
}
