/*
 * Adapts BaseSetting to Boolean values shown as a switch row. Item creation returns a
 * SwitchSettingItem that uses the switch layout and view id. Both view hooks set a FixedSwitch's
 * checked state from getValue. Subclasses still supply loading, storing and persisting for their
 * data class.
 */
package com.valdano.everywherelauncher.settings.base.custom;

import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.base.BaseSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.valdano.everywherelauncher.settings.fastadapter.settings.SwitchSettingItem;
import com.valdano.everywherelauncher.views.others.FixedSwitch;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.iconics.typeface.IIcon;

public abstract class BaseBooleanSetting<D> extends BaseSetting<Boolean, D>
{
    public BaseBooleanSetting(Class<D> dataClass, int titleRes, int summaryRes, int iconRes, int colorRes, int descRes, IIcon icon)
    {
        super(dataClass, titleRes, summaryRes, iconRes, colorRes, descRes, icon);
    }

    /**
     * No extra binding is done here; the switch state is set in bindSettingView and updateView.
     */
    @Override
    public void bind(ISettingsViewHolder holder)
    {
        // nothing
    }

    /**
     * The switch is set to the loaded value. isGlobal is passed as the temporary
     * flag of getValue.
     */
    @Override
    public void bindSettingView(ISettingsViewHolder holder, SettingsManager settingsHelper, FragmentActivity activity, ViewDataBinding binding, Handle h, Sidebar s, int itemVisibility, Folder f, boolean isGlobal)
    {
        ((FixedSwitch) holder.getTopRowView()).setChecked(getValue(h, s, f, isGlobal));
    }

    /**
     * v must be a FixedSwitch. isGlobalSidebar, not global, is used as the temporary flag for
     * getValue.
     */
    @Override
    public void updateView(boolean global, View v, Handle h, Sidebar s, Folder f, boolean isGlobalSidebar)
    {
        ((FixedSwitch) v).setChecked(getValue(h, s, f, isGlobalSidebar));
    }

    /**
     * Final, so every boolean setting shares this view type id and this layout, and subclasses
     * cannot choose another row type.
     */
    @Override
    public final int getItemViewId()
    {
        return R.id.id_adapter_setting_boolean_item;
    }

    @Override
    public final int getLayoutRes()
    {
        return R.layout.adapter_setting_item_switch;
    }

    @Override
    public <P extends IItem & IExpandable> BaseSettingsItem<P, Boolean, D, ?> createSettingItem(boolean global, BaseSettingsManagerFragment fragment, boolean showStar)
    {
        return new SwitchSettingItem<>(global, this, fragment, showStar);
    }
}
