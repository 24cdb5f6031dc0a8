/*
 * Provides a reusable settings row that shows a value as text next to an IconView, plus a dialog
 * handler that opens the dialog for that row. Subclasses of Setting turn a dialog value into
 * BaseData through createData. bindViewHolder reads the current BaseData, writes its text unless
 * useCustomText takes over, and lets the data load its own icon. DialogHandler works only with
 * Setting instances: it converts the value, notifies the setting through onDialogEvent, and only
 * then hands the converted data to DialogUtil.
 */
package com.michaelflisar.everywherelauncher.settings.custom;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.image.icon.IconView;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.TEST_NEW.classes.SettingsText;
import com.michaelflisar.settings.old.SettingsFragment;
import com.michaelflisar.settings.old.interfaces.IDialogHandler;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISetting;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.old.settings.CustomSetting;
import com.michaelflisar.settings.utils.DialogUtil;

public class DialogListIconViewSetting
{
    /**
     * This is the contract the row relies on: bindViewHolder takes the label from getText and lets
     * the data fill the IconView itself, so each implementation decides how its icon is loaded.
     */
    public interface BaseData
    {
        CharSequence getText();
        void loadIcon(IconView iconView);
    }

    // ---------------
    // Setting
    // ---------------

    public static abstract class Setting<SettData extends ISettData<Data, SettData, VH>,  VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, SettData, VH>, Data extends BaseData> extends CustomSetting<Data, SettData, VH>
    {
        /**
         * DialogHandler.showDialog passes its dialog value here, so the argument is that value,
         * and the result is the data given to DialogUtil.
         */
        protected abstract Data createData(Object mapInfos);

        public Setting(MySettData data, IIDSetCallback callback)
        {
            super(data, data.titleRes, data.icon, callback);

            // group, info, summary, hint and types as for the settings MySettData builds itself
            data.applyTo(this);
        }

        /**
         * Both widths use the same layout; fullWidth only decides which binding bindViewHolder
         * reads the views from.
         */
        @Override
        protected int getLayoutId(boolean fullWidth)
        {
            return R.layout.setting_icon_view;
        }

        @Override
        public int getViewTypeId()
        {
            return R.id.id_adapter_setting_list_with_iconview;
        }

        @Override
        protected void bindViewHolder(boolean fullWidth, VH viewHolder, View extra, SettData data, boolean initialValue, Object mapInfos)
        {
            BaseData setData = getCurrentValue(mapInfos, initialValue);
            // Whichever binding is chosen, its root must contain tvText and iconView, since both
            // are looked up by id.
            View view = fullWidth ? viewHolder.getFullWidthBinding().getRoot() : viewHolder.getBinding().getRoot();
            TextView tvText = (TextView) view.findViewById(R.id.tvText);
            IconView iconView = (IconView) view.findViewById(R.id.iconView);
            // The current value is held as BaseData, so it is cast back to Data for the hook. When
            // useCustomText returns true the subclass has written tvText itself and the default
            // label is skipped.
            if (!useCustomText(fullWidth, ((Data)setData), tvText, initialValue))
                tvText.setText(setData.getText());
            setData.loadIcon(iconView);
        }

        protected boolean useCustomText(boolean fullWidth, Data data, TextView tvText, boolean initialValue)
        {
            return false;
        }
    }

    // ---------------
    // Dialog Handler
    // ---------------

    public abstract static class DialogHandler<Value> implements IDialogHandler<Value>
    {
        @Override
        public <SD extends ISettData<Value, SD, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Value, SD, VH>> boolean showDialog(SettingsFragment fragment, ISetting setting, int requestCode, Activity activity, Value value, boolean disabled, Object mapInfos)
        {
            // Any other ISetting returns false without calling onDialogEvent or DialogUtil.
            if (setting instanceof Setting)
            {
                Setting s = (Setting)setting;
                BaseData data = s.createData(value);
                // The setting sees the raw value before DialogUtil receives the converted data.
                setting.onDialogEvent(requestCode, activity, disabled, mapInfos, value);
                return DialogUtil.INSTANCE.showDialog(fragment, setting, requestCode, activity, data, disabled, mapInfos);
            }
            else
                return false;
        }
    }
}
