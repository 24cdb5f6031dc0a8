/*
 * Base pieces for settings whose row shows a text plus an IconView preview, chosen through a
 * dialog. Subclasses supply getData to turn a dialog event into a value and may override bindText
 * to draw the text themselves. DialogHandler ties the steps together. It converts the event with
 * getData, lets the setting react through onDialogEvent, then hands the converted value to
 * DialogUtil.handleValue and returns its result.
 */
package com.valdano.everywherelauncher.settings.custom;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.image.icon.IconView;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.recyclerviewpreferences.interfaces.IDialogHandler;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.michaelflisar.recyclerviewpreferences.settings.CustomSetting;
import com.michaelflisar.recyclerviewpreferences.utils.DialogUtil;

public class DialogListIconViewSetting
{
    public static abstract class Setting<CLASS, SETT extends ISettData<Data, CLASS, SETT, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, CLASS, SETT, VH>, Data extends BaseData> extends CustomSetting<CLASS, Data, SETT, VH>
    {
        public Setting(MySettData data)
        {
            super(data.getClass(), data, data.title, data.icon);
            setInfo(data.info);
            setDependency(data.dependency, data.dependencyValue);
        }

        /**
         * Converts a raw dialog event into the setting's value; DialogHandler calls it before
         * onDialogEvent.
         */
        protected abstract <T extends BaseData> T getData(Object data);

        @Override
        protected void bindValueView(boolean useDefaultLayout, VH vh, View layout, SETT setting, boolean inherited, CLASS clazz)
        {
            BaseData data = (BaseData) getValue(clazz, inherited);
            // The default or the custom binding root is chosen; either one must contain tvText and
            // iconView from setting_icon_view.
            final View meta = useDefaultLayout ? vh.getDefaultBinding().getRoot() : vh.getCustomBinding().getRoot();
            final TextView tvText = meta.findViewById(R.id.tvText);
            final IconView iconView = meta.findViewById(R.id.iconView);

            // bindText returns false by default, so the value's display text is used. An override
            // returning true keeps its own text. The useDefaultLayout flag arrives there as
            // forDefaultValue.
            if (bindText(useDefaultLayout, (Data) data, tvText, inherited) == false)
                tvText.setText(data.getDisplayText());
            // The icon is always bound by the value, even when bindText handled the text.
            data.bindIcon(iconView);
        }

        protected boolean bindText(boolean forDefaultValue, Data data, TextView tvText, boolean inherited)
        {
            return false;
        }

        @Override
        protected int getValueLayout(boolean useDefaultLayout)
        {
            return R.layout.setting_icon_view;
        }

        @Override
        public int getLayoutTypeId()
        {
            return R.id.id_adapter_setting_list_with_iconview;
        }
    }

    public static abstract class DialogHandler<Value> implements IDialogHandler<Value>
    {
        @Override
        public <CLASS, SD extends ISettData<Value, CLASS, SD, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Value, CLASS, SD, VH>> boolean handleDialogEvent(SettingsFragment fragment, ISetting setting, int pos, Activity activity, Value event, boolean inherited, CLASS clazz)
        {
            // Settings of any other type get false and receive no event.
            if (setting instanceof Setting)
            {
                Setting _setting = (Setting) setting;
                // The value is derived before the setting sees the event. The same converted value
                // is then passed to handleValue, whose result is returned.
                BaseData data = _setting.getData(event);
                setting.onDialogEvent(pos, activity, inherited, clazz, event);
                return DialogUtil.handleValue(fragment, setting, pos, activity, data, inherited, clazz);
            }
            else
                return false;
        }
    }

    /**
     * Contract every value of such a setting meets: a text for the row and a way to draw itself
     * into an IconView.
     */
    protected interface BaseData
    {
        CharSequence getDisplayText();

        void bindIcon(IconView imageView);
    }
}
