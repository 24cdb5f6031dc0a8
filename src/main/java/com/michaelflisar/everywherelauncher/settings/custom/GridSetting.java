package com.michaelflisar.everywherelauncher.settings.custom;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.dialogs.GridPreviewDialogFragment;
import com.michaelflisar.everywherelauncher.settings.dialogs.GridPreviewDialogFragmentBundleBuilder;
import com.michaelflisar.settings.TEST_NEW.classes.SettingsText;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.old.settings.BaseDialogSetting;

public class GridSetting
{
    public static class Data
    {
        // Underlying data

        public int columnCount;
        public int rowCount;
        public int widthValue;
        public int heightValue;
        public int defaultValue;
        public int titleResId;

        /**
         * The parameters are ordered rows before columns and height before width. This differs
         * from the field order, so callers must follow the constructor's order.
         */
        public Data(int rowCount, int columnCount, int heightValue, int widthValue, int defaultValue, int titleResId)
        {
            this.columnCount = columnCount;
            this.rowCount = rowCount;
            this.widthValue = widthValue;
            this.heightValue = heightValue;
            this.defaultValue = defaultValue;
            this.titleResId = titleResId;
        }

        // summary

        public String getSummary()
        {
            // The arguments go columns, rows, width, height. The placeholders in number4_grid must
            // expect four values in this order.
            return AppProvider.INSTANCE.getApp().getContext().getString(R.string.number4_grid, columnCount, rowCount, widthValue, heightValue);
        }
    }

    public static class Setting<SettData extends ISettData<Data, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, SettData, VH>> extends BaseDialogSetting<Data, SettData, VH>
    {
        public Setting(MySettData data, IIDSetCallback callback)
        {
            super(data, data.b, data.c, callback);

            // -1 marks that no extra text is set. Any other value is wrapped and added.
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

            // The builder takes its values by position and all of them are ints, so a swapped pair
            // still compiles. Columns come before rows and width before height here.
            Bundle args = new GridPreviewDialogFragmentBundleBuilder(c().a(), isDummy, data.columnCount, data.rowCount, data.widthValue, data.heightValue, data.defaultValue, data.titleResId, e().a()).a();

            GridPreviewDialogFragment fragment = new GridPreviewDialogFragment();
            fragment.g(args);
            // The cast requires the hosting activity to be a FragmentActivity. Any other activity
            // throws ClassCastException.
            fragment.a(((FragmentActivity)activity).m(), null);
        }
    }
}
