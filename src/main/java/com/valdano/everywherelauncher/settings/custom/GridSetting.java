/*
 * A grid-size setting for portrait and landscape rows and columns, limited by a minimum and
 * maximum. The row text is a summary of the four numbers. A click copies the current value, the
 * setting id, the inherited flag and the title into a GridPreviewDialogFragmentBundleBuilder
 * bundle and shows GridPreviewDialogFragment with it.
 */
package com.valdano.everywherelauncher.settings.custom;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.settings.dialogs.GridPreviewDialogFragment;
import com.valdano.everywherelauncher.settings.dialogs.GridPreviewDialogFragmentBundleBuilder;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.michaelflisar.recyclerviewpreferences.settings.BaseDialogSetting;

public class GridSetting
{
    /**
     * The four sizes plus the minValue to maxValue range handed to the preview dialog.
     */
    public static class Data
    {
        public int defaultRows;
        public int defaultCols;

        public int defaultRowsLandscape;
        public int defaultColsLandscape;

        public int minValue;
        public int maxValue;

        /**
         * Columns come before rows here: Data(4, 5, 6, 3, 1, 10) gives defaultCols 4, defaultRows
         * 5, defaultColsLandscape 6, defaultRowsLandscape 3, range 1 to 10.
         */
        public Data(int cols, int rows, int colsLandscape, int rowsLandscape, int minValue, int maxValue)
        {
            this.defaultRows = rows;
            this.defaultCols = cols;
            this.defaultRowsLandscape = rowsLandscape;
            this.defaultColsLandscape = colsLandscape;
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        public String getSummary()
        {
            // Arguments go rows first: the example above fills number4_grid with 5, 4, 3, 6.
            return MainApp.Companion.getContext().getString(R.string.number4_grid, defaultRows, defaultCols, defaultRowsLandscape, defaultColsLandscape);
        }
    }

    public static class Setting<CLASS, SettData extends ISettData<Data, CLASS, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, CLASS, SettData, VH>> extends BaseDialogSetting<CLASS, Data, SettData, VH>
    {
        public Setting(MySettData data)
        {
            super(data.getClass(), data, data.title, data.icon);
            // An info value of -1 means no info, so setInfo is skipped.
            if (data.info != -1)
                setInfo(data.info);
            setDependency(data.dependency, data.dependencyValue);
        }

        @Override
        protected String getValueText(SettData settData, boolean inherited, CLASS clazz)
        {
            // The cast assumes the stored value is a Data.
            Data data = (Data) getValue(clazz, inherited);
            return data.getSummary();
        }

        @Override
        protected void showDialog(VH vh, Activity context, ViewDataBinding binding, SettData settData, boolean inherited, CLASS clazz)
        {
            // Reads the value through settData, while getValueText reads it through getValue.
            Data data = settData.getValue(clazz, inherited);

            // The arguments go in the builder's order: id, inherited, portrait rows and columns,
            // landscape rows and columns, minimum, maximum and the title text.
            Bundle args = new GridPreviewDialogFragmentBundleBuilder(
                    getSettingId(),
                    inherited,
                    data.defaultRows,
                    data.defaultCols,
                    data.defaultRowsLandscape,
                    data.defaultColsLandscape,
                    data.minValue,
                    data.maxValue,
                    getTitle().getText()).toBundle();

            GridPreviewDialogFragment dialog = new GridPreviewDialogFragment();
            dialog.setArguments(args);
            // Shown on the activity's support fragment manager without a tag.
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
        }
    }
}
