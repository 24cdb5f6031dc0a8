/*
 * Defines a settings entry that holds a String value through BaseDialogSetting and is tagged with
 * one of three Type values. The Setting constructor takes its title resource, icon and callback
 * from the given MySettData, keeps the Type for getType, and then lets that data set the remaining
 * fields.
 */
package com.michaelflisar.everywherelauncher.settings.settings;

import android.app.Activity;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.settings.TEST_NEW.classes.SettingsText;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.old.settings.BaseDialogSetting;

public class InfoSetting {

    public enum Type {
        SimpleMode,
        GlobalInfo,
        // an info row of a custom colour (CustomInfoSetting)
        CustomInfo
    }

    /**
     * VH must be a RecyclerView.ViewHolder that also implements ISettingsViewHolder with the same
     * String, SettData and VH arguments as this class.
     */
    public static class Setting<SettData extends ISettData<String, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<String, SettData, VH>> extends BaseDialogSetting<String, SettData, VH> {

        private Type type;

        public Setting(Type type, MySettData data, IIDSetCallback cb) {
            super(data, data.titleRes, data.icon, cb);

            this.type = type;

            // summary, group, info, support/setting type, colours and hint, each skipped when unset
            data.applyTo(this);
        }

        public Type getType() {
            return type;
        }

        /**
         * Returns the empty string for every data, orientation and arg.
         */
        @Override
        protected String a(SettData data, boolean isLandscape, Object arg) {
            return "";
        }

        /**
         * The body is empty, so this override leaves the holder, binding and activity unchanged.
         */
        @Override
        protected void a(VH vh, Activity activity, ViewDataBinding binding, SettData data, boolean isLandscape, Object arg) {

        }
    }


}
