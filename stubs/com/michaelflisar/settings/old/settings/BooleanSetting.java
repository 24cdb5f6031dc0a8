// Stand-in for the maker's settings library: an on/off setting shown with a switch; a click on the row toggles it.
package com.michaelflisar.settings.old.settings;

import android.app.Activity;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.settings.R;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsRow;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsViewHolder;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.IIcon;

public class BooleanSetting<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends BaseSetting<Boolean, SettData, VH> {

    public BooleanSetting(ISettData<?, ?, ?> settData, int titleRes, IIcon icon, IIDSetCallback callback) {
        super(settData, titleRes, icon, callback);
    }

    @Override
    public int getRowType() {
        return R.id.settingslib_type_boolean;
    }

    @Override
    public int getValueLayout(boolean compact) {
        return R.layout.settingslib_value_switch;
    }

    @Override
    public boolean isValueBesideTitle(boolean compact) {
        return true;
    }

    @Override
    public void bindValue(SettingsViewHolder vh, SettingsRow row) {
        SwitchCompat sw = (SwitchCompat) vh.valueView;
        sw.setChecked(Boolean.TRUE.equals(getCurrentValue(row.data, row.valueIsGlobal)));
        sw.setEnabled(row.editable);
    }

    @Override
    public void onRowClicked(Activity activity, SettingsViewHolder vh, SettingsRow row) {
        boolean checked = Boolean.TRUE.equals(getCurrentValue(row.data, row.valueIsGlobal));
        applyValue(activity, row.data, row.valueIsGlobal, !checked);
    }

}
