// Stand-in for the maker's settings library: a setting whose row shows its value as text and opens a dialog of the program on a click.
package com.michaelflisar.settings.old.settings;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.settings.R;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsRow;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsViewHolder;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.IIcon;

/**
 * Subclasses give the text of the value (getSummary / K / a(settData, global, data)) and open
 * their dialog (showDialog / L / a(vh, activity, binding, settData, global, data)); the dialog
 * returns its result through SettingsManager.
 */
public abstract class BaseDialogSetting<Value, SettData extends ISettData<Value, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Value, SettData, VH>> extends BaseSetting<Value, SettData, VH> {

    public BaseDialogSetting(ISettData<?, ?, ?> settData, int titleRes, IIcon icon, IIDSetCallback callback) {
        super(settData, titleRes, icon, callback);
    }

    @Override
    public int getRowType() {
        return R.id.settingslib_type_dialog;
    }

    @Override
    public int getValueLayout(boolean compact) {
        return R.layout.settingslib_value_text;
    }

    @Override
    public void bindValue(SettingsViewHolder vh, SettingsRow row) {
        ((TextView) vh.valueView).setText(getValueText(row));
    }
}
