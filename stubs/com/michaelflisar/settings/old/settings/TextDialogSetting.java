// Stand-in for the maker's settings library: a text setting; a click opens the library's text input dialog.
package com.michaelflisar.settings.old.settings;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.settings.R;
import com.michaelflisar.settings.old.dialogs.TextSettingDialog;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsRow;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsViewHolder;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.IIcon;

public class TextDialogSetting<SettData extends ISettData<String, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<String, SettData, VH>> extends BaseSetting<String, SettData, VH> {

    private boolean multiline = false;

    public TextDialogSetting(ISettData<?, ?, ?> settData, int titleRes, IIcon icon, IIDSetCallback callback) {
        super(settData, titleRes, icon, callback);
    }

    public TextDialogSetting<SettData, VH> setMultiline(boolean multiline) {
        this.multiline = multiline;
        return this;
    }

    @Override
    public int getRowType() {
        return R.id.settingslib_type_text;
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
    public void onRowClicked(Activity activity, SettingsViewHolder vh, SettingsRow row) {
        String value = getCurrentValue(row.data, row.valueIsGlobal);
        TextSettingDialog.create(getId().getId(), row.valueIsGlobal, getTitle().get(activity), value, multiline)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), TextSettingDialog.class.getName());
    }
}
