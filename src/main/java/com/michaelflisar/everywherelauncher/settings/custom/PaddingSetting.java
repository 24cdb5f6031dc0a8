/*
 * Models a padding value with four sides and an allowed range, and shows it as a settings row
 * whose summary is a dp text and whose click opens PaddingDialogFragment. Setting reads the Data
 * from the settings data and uses Data.describe for the summary. showDialog copies the sides,
 * range, setting id and id set value into a bundle that the fragment receives as its arguments.
 */
package com.michaelflisar.everywherelauncher.settings.custom;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.dialogs.PaddingDialogFragment;
import com.michaelflisar.everywherelauncher.settings.dialogs.PaddingDialogFragmentBundleBuilder;
import com.michaelflisar.settings.TEST_NEW.classes.SettingsText;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.old.settings.BaseDialogSetting;

public class PaddingSetting
{
    /**
     * Fields are public and writable; the constructor stores each value as given.
     */
    public static class Data
    {
        /**
         * The range is passed to the dialog but is not part of describe.
         */
        public int top, right, bottom, left, minValue, maxValue;

        /**
         * Sides in CSS order: top, right, bottom, left, then the range of all four.
         */
        public Data(int top, int right, int bottom, int left, int minValue, int maxValue)
        {
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.left = left;
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        public String describe()
        {
            // When all four sides match, one number is shown; for example 8, 8, 8, 8 gives the
            // single-value text for 8. Otherwise the four values go in left, top, right, bottom
            // order, so Data(4, 8, 2, 6, ...) passes 6, 4, 8, 2.
            if (bottom == left && bottom == top && bottom == right)
                return AppProvider.INSTANCE.getApp().getContext().getString(R.string.number1_dp, bottom);
            else
                return AppProvider.INSTANCE.getApp().getContext().getString(R.string.number4_dp, left, top, right, bottom);
        }
    }

    public static class Setting<SettData extends ISettData<Data, SettData, VH>,  VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, SettData, VH>> extends BaseDialogSetting<Data, SettData, VH>
    {
        public Setting(MySettData data, IIDSetCallback callback)
        {
            super(data, data.titleRes, data.icon, callback);

            // group, info, summary, hint and types as for the settings MySettData builds itself
            data.applyTo(this);
        }

        @Override
        protected String getSummary(SettData setData, boolean disabled, Object mapInfos)
        {
            // The summary is the describe() text of the current value, so it changes with the
            // stored padding.
            return ((Data)getCurrentValue(mapInfos, disabled)).describe();
        }

        @Override
        protected void showDialog(VH viewHolder, Activity activity, ViewDataBinding binding, SettData setData, boolean disabled, Object mapInfos)
        {
            Data data = setData.getValue(mapInfos, disabled);
            // The builder takes top, bottom, left, right, then the range.
            Bundle bundle = new PaddingDialogFragmentBundleBuilder(getSettingId().getId(), disabled, data.top, data.bottom, data.left, data.right, data.minValue, data.maxValue, getIdSet().getValue()).build();
            // The fragment gets everything through its arguments bundle and is shown without a
            // tag. The activity must be a FragmentActivity for the cast to its support fragment
            // manager.
            PaddingDialogFragment fragment = new PaddingDialogFragment();
            fragment.setArguments(bundle);
            fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
        }
    }
}
