// Stand-in for the maker's settings library: a number setting with bounds and step; a click lets the program's DialogHandler (SettingsManager.B) show the number dialog.
package com.michaelflisar.settings.old.settings;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.settings.R;
import com.michaelflisar.settings.old.SettingsManager;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsRow;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsViewHolder;
import com.michaelflisar.settings.old.implementations.DialogHandler;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.IIcon;

public class NumberSetting<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends BaseSetting<Integer, SettData, VH> {

    public enum Mode {
        /** the value is chosen in a dialog */
        DialogSeekbar(true);

        private final boolean dialog;

        Mode(boolean dialog) {
            this.dialog = dialog;
        }

        /**
         * true if the value is chosen in a dialog
         */
        public boolean c() {
            return dialog;
        }
    }

    private final Mode mode;
    private final int min;
    private final int max;
    private final int step;
    private final int unitRes;

    /**
     * unitRes: the format resource of the unit (one int argument, e.g. "%1$d ms"), null: the plain number
     */
    public NumberSetting(ISettData<?, ?, ?> settData, int titleRes, IIcon icon, Mode mode, int min, int max, int step, Integer unitRes, IIDSetCallback callback) {
        super(settData, titleRes, icon, callback);
        this.mode = mode;
        this.min = min;
        this.max = max;
        this.step = step;
        this.unitRes = unitRes == null ? -1 : unitRes;
    }

    /** the maximum */
    public int K() {
        return max;
    }

    /** the minimum */
    public int L() {
        return min;
    }

    /** the step size */
    public int N() {
        return step;
    }

    /** the format resource of the unit (one int argument), -1: the plain number */
    public int O() {
        return unitRes;
    }

    @Override
    public int getRowType() {
        return R.id.settingslib_type_number;
    }

    @Override
    public int getValueLayout(boolean compact) {
        return R.layout.settingslib_value_text;
    }

    @Override
    public void bindValue(SettingsViewHolder vh, SettingsRow row) {
        ((TextView) vh.valueView).setText(getValueText(row));
    }

    @Override
    protected String a(SettData settData, boolean global, Object data) {
        Integer value = getCurrentValue(data, global);
        if (value == null) {
            return "";
        }
        Context context = SettingsManager.k().getContext();
        return unitRes == -1 || context == null ? String.valueOf(value) : context.getString(unitRes, value);
    }

    @Override
    public void onRowClicked(Activity activity, SettingsViewHolder vh, SettingsRow row) {
        DialogHandler handler = SettingsManager.k().getDialogHandler();
        if (handler != null && mode.c()) {
            handler.i(activity, mode, this, row.valueIsGlobal, row.data);
        }
    }
}
