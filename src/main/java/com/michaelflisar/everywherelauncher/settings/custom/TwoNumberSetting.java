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
        public int firstNumber;
        public int secondNumber;
        public int titleResId;
        public int defaultValue;
        public int textResId;
        public int formatResId;
        public int minValue;
        public int maxValue;
        public int stepValue;

        /**
         * All nine parameters are ints. The compiler cannot catch two arguments given in the wrong
         * order.
         */
        public Data(int firstNumber, int secondNumber, int titleResId, int defaultValue, int textResId, int formatResId, int minValue, int maxValue, int stepValue)
        {
            this.firstNumber = firstNumber;
            this.secondNumber = secondNumber;
            this.titleResId = titleResId;
            this.defaultValue = defaultValue;
            this.textResId = textResId;
            this.formatResId = formatResId;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.stepValue = stepValue;
        }

        // summary

        public String getSummary()
        {
            // The string behind formatResId must take two integer arguments, filled first with
            // firstNumber and then with secondNumber.
            return AppProvider.INSTANCE.getApp().getContext().getString(formatResId, firstNumber, secondNumber);
        }
    }

    public static class Setting<SettData extends ISettData<Data, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, SettData, VH>> extends BaseDialogSetting<Data, SettData, VH>
    {
        public Setting(MySettData data, IIDSetCallback callback)
        {
            super(data, data.b, data.c, callback);

            // -1 marks that no extra text is set. Only other values add a SettingsText.
            if (data.d != -1)
                a(new SettingsText(data.d));
            d(data.e);
            a(data.f);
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

            // The order here does not follow the Data fields. Max, step and min come after
            // e().a(), and formatResId comes last. All are ints, so a misplaced value compiles and
            // silently lands in the wrong slot.
            Bundle args = new TwoNumberDialogFragmentBundleBuilder(c().a(), isDummy, data.firstNumber, data.secondNumber, data.titleResId, data.textResId, data.defaultValue, e().a(), data.maxValue, data.stepValue, data.minValue, data.formatResId).a();

            TwoNumberDialogFragment fragment = new TwoNumberDialogFragment();
            fragment.g(args);
            // The cast requires the hosting activity to be a FragmentActivity. Any other activity
            // throws ClassCastException.
            fragment.a(((FragmentActivity)activity).m(), null);
        }
    }
}
