/*
 * Holds a setting made of two bounded integers and shows it in a dialog. Data keeps both values,
 * their range and step, and the resource ids for the summary format, the picker format and the two
 * labels, and it formats its summary through the app context. Setting builds its summary text from
 * a Data. When its dialog opens, it packs that Data and the setting id into a bundle and shows a
 * TwoNumberDialogFragment on the activity's support fragment manager.
 */
package com.michaelflisar.everywherelauncher.settings.custom;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.dialogs.TwoNumberDialogFragment;
import com.michaelflisar.everywherelauncher.settings.dialogs.TwoNumberDialogFragmentBundleBuilder;
import com.michaelflisar.settings.TEST_NEW.classes.SettingsText;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.old.settings.BaseDialogSetting;

public class TwoNumberSetting
{
    public static class Data
    {
        // Underlying data
        public int value1;
        public int value2;
        /**
         * Range and step are only passed on to the dialog; nothing here keeps value1 or value2
         * inside minValue..maxValue.
         */
        public int minValue;
        public int maxValue;
        public int stepValue;
        // format of the summary, takes both values (e.g. "%1$d x %2$d")
        public int summaryFormatResId;
        // format of one value in the pickers, -1 shows the raw number
        public int valueFormatResId;
        // labels of the two pickers
        public int label1ResId;
        public int label2ResId;

        public Data(int value1, int value2, int minValue, int maxValue, int stepValue, int summaryFormatResId, int valueFormatResId, int label1ResId, int label2ResId)
        {
            this.value1 = value1;
            this.value2 = value2;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.stepValue = stepValue;
            this.summaryFormatResId = summaryFormatResId;
            this.valueFormatResId = valueFormatResId;
            this.label1ResId = label1ResId;
            this.label2ResId = label2ResId;
        }

        // summary

        public String getSummary()
        {
            // The string behind summaryFormatResId must take two integer arguments, filled first
            // with value1 and then with value2.
            return AppProvider.INSTANCE.getApp().getContext().getString(summaryFormatResId, value1, value2);
        }
    }

    public static class Setting<SettData extends ISettData<Data, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, SettData, VH>> extends BaseDialogSetting<Data, SettData, VH>
    {
        public Setting(MySettData data, IIDSetCallback callback)
        {
            // applyTo needs the constructed setting, so it can only run after this super call.
            super(data, data.titleRes, data.icon, callback);

            // group, info, summary, hint and types as for the settings MySettData builds itself
            data.applyTo(this);
        }

        @Override
        protected String a(SettData model, boolean isDummy, Object o)
        {
            Data data = a(o, isDummy);
            return data.getSummary();
        }

        @Override
        protected void a(VH vh, Activity activity, ViewDataBinding sbAttached, SettData model, boolean isDummy, Object additionalData)
        {
            final Data data = model.b(additionalData, isDummy);

            // The builder takes its values by position and all are ints, so a swapped pair still
            // compiles: step comes before max here, then the value of e(), the two labels, the
            // value format and the summary format last.
            Bundle args = new TwoNumberDialogFragmentBundleBuilder(c().getId(), isDummy, data.value1, data.value2, data.minValue, data.stepValue, data.maxValue, e().getValue(), data.label1ResId, data.label2ResId, data.valueFormatResId, data.summaryFormatResId).toBundle();

            TwoNumberDialogFragment fragment = new TwoNumberDialogFragment();
            fragment.setArguments(args);
            // The cast fails for any activity that is not a FragmentActivity, and the null tag
            // leaves the fragment without a tag to look it up by.
            fragment.show(((FragmentActivity)activity).getSupportFragmentManager(), null);
        }
    }
}
