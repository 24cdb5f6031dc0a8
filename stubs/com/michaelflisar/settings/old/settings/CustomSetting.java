// Stand-in for the maker's settings library: a setting whose row shows its value in a layout of the program and opens a dialog of the program on a click.
package com.michaelflisar.settings.old.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.settings.old.fastadapter.settings.SettingsRow;
import com.michaelflisar.settings.old.fastadapter.settings.SettingsViewHolder;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.IIcon;

public abstract class CustomSetting<Value, SettData extends ISettData<Value, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Value, SettData, VH>> extends BaseSetting<Value, SettData, VH> {

    public CustomSetting(ISettData<?, ?, ?> settData, int titleRes, IIcon icon, IIDSetCallback callback) {
        super(settData, titleRes, icon, callback);
    }

    /**
     * @param fullWidth true: the layout is shown below the title, false: beside it
     */
    protected abstract int getLayoutId(boolean fullWidth);

    /**
     * The view type of the rows of this setting.
     */
    public abstract int getViewTypeId();

    /**
     * @param extra  the inflated layout (getLayoutId)
     * @param global true if the shown value is the global one
     * @param data   the item of the list
     */
    protected abstract void bindViewHolder(boolean fullWidth, VH viewHolder, View extra, SettData settData, boolean global, Object data);

    @Override
    public int getRowType() {
        return getViewTypeId();
    }

    @Override
    public int getValueLayout(boolean compact) {
        return getLayoutId(!isValueBesideTitle(compact));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindValue(SettingsViewHolder vh, SettingsRow row) {
        bindViewHolder(vh.fullWidth, (VH) (RecyclerView.ViewHolder) vh, vh.valueView, settData, row.valueIsGlobal, row.data);
    }
}
