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
        // Underlying data: columns and rows in portrait and in landscape, and the range of both

        public int cols;
        public int rows;
        public int colsLandscape;
        public int rowsLandscape;
        public int minValue;
        public int maxValue;

        public Data(int cols, int rows, int colsLandscape, int rowsLandscape, int minValue, int maxValue)
        {
            this.cols = cols;
            this.rows = rows;
            this.colsLandscape = colsLandscape;
            this.rowsLandscape = rowsLandscape;
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        // summary

        public String getSummary()
        {
            // The arguments go columns, rows, landscape columns, landscape rows. The placeholders
            // in number4_grid must expect four values in this order.
            return AppProvider.INSTANCE.getApp().getContext().getString(R.string.number4_grid, cols, rows, colsLandscape, rowsLandscape);
        }
    }

    public static class Setting<SettData extends ISettData<Data, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, SettData, VH>> extends BaseDialogSetting<Data, SettData, VH>
    {
        public Setting(MySettData data, IIDSetCallback callback)
        {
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

            // The builder takes its values by position and all of them are ints, so a swapped pair
            // still compiles: rows come before columns here.
            Bundle args = new GridPreviewDialogFragmentBundleBuilder(c().getId(), isDummy, data.rows, data.cols, data.rowsLandscape, data.colsLandscape, data.minValue, data.maxValue, e().getValue()).build();

            GridPreviewDialogFragment fragment = new GridPreviewDialogFragment();
            fragment.setArguments(args);
            // The cast requires the hosting activity to be a FragmentActivity. Any other activity
            // throws ClassCastException.
            fragment.show(((FragmentActivity)activity).getSupportFragmentManager(), null);
        }
    }
}
