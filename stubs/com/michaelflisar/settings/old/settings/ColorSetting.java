// Stand-in for the maker's settings library: a colour setting shown as a swatch; a click opens the library's colour dialog.
package com.michaelflisar.settings.old.settings;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.settings.R;
import com.michaelflisar.settings.old.dialogs.ColorSettingDialog;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsRow;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsViewHolder;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.IIcon;

public class ColorSetting<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends BaseSetting<Integer, SettData, VH> {

    public ColorSetting(ISettData<?, ?, ?> settData, int titleRes, IIcon icon, IIDSetCallback callback) {
        super(settData, titleRes, icon, callback);
    }

    @Override
    public int getRowType() {
        return R.id.settingslib_type_color;
    }

    @Override
    public int getValueLayout(boolean compact) {
        return R.layout.settingslib_value_color;
    }

    @Override
    public boolean isValueBesideTitle(boolean compact) {
        return true;
    }

    @Override
    public void bindValue(SettingsViewHolder vh, SettingsRow row) {
        Integer color = getCurrentValue(row.data, row.valueIsGlobal);
        vh.valueView.setBackground(swatch(color != null ? color : Color.TRANSPARENT, vh.valueView.getResources().getDisplayMetrics().density));
    }

    public static GradientDrawable swatch(int color, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(Math.max(1, Math.round(density)), Color.GRAY);
        drawable.setCornerRadius(4 * density);
        return drawable;
    }

    @Override
    protected String a(SettData settData, boolean global, Object data) {
        Integer color = getCurrentValue(data, global);
        return color == null ? "" : String.format("#%08X", color);
    }

    @Override
    public void onRowClicked(Activity activity, SettingsViewHolder vh, SettingsRow row) {
        Integer color = getCurrentValue(row.data, row.valueIsGlobal);
        ColorSettingDialog.create(getId().getId(), row.valueIsGlobal, getTitle().get(activity), color != null ? color : Color.BLACK)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), ColorSettingDialog.class.getName());
    }
}
