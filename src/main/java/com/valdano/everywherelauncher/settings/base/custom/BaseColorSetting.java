/*
 * Adapts BaseSetting to Integer color values. Binding hands off to
 * SettingsManager.showColorPicker, passing summaryRes as the id in global mode and iconRes
 * otherwise. updateView applies the loaded color to a view through ViewUtils.setColor. Item
 * creation yields a ColorSettingItem with the color row layout.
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
import com.valdano.everywherelauncher.settings.fastadapter.settings.ColorSettingItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.valdano.everywherelauncher.utils.ViewUtils;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.iconics.typeface.IIcon;

public abstract class BaseColorSetting<D> extends BaseSetting<Integer, D>
{
    public BaseColorSetting(Class<D> dataClass, int titleRes, int summaryRes, int iconRes, int colorRes, int descRes, IIcon icon)
    {
        super(dataClass, titleRes, summaryRes, iconRes, colorRes, descRes, icon);
    }

    /**
     * Nothing is bound here; the color is applied in updateView.
     */
    @Override
    public void bind(ISettingsViewHolder holder)
    {
        // nothing
    }

    @Override
    public void bindSettingView(ISettingsViewHolder holder, final SettingsManager settingsHelper, final FragmentActivity activity, ViewDataBinding binding, final Handle h, final Sidebar s, final int itemVisibility, final Folder f, final boolean isGlobal)
    {
        // Both ids chosen here are among those hasId accepts. isGlobal is passed on as the first
        // argument, and the data objects and itemVisibility are forwarded unchanged.
        SettingsManager.showColorPicker(isGlobal, this, isGlobal ? getSummaryRes() : getIconRes(), activity, h, s, itemVisibility, f);
    }

    @Override
    public void updateView(boolean global, View v, Handle h, Sidebar s, Folder f, boolean isGlobalSidebar)
    {
        // isGlobalSidebar becomes the temporary flag for getValue; global does not affect the
        // result.
        ViewUtils.setColor(v, getValue(h, s, f, isGlobalSidebar), true);
    }

    /**
     * Final, so all color settings share one view type id and one layout.
     */
    @Override
    public final int getItemViewId()
    {
        return R.id.id_adapter_setting_color_item;
    }

    @Override
    public final int getLayoutRes()
    {
        return R.layout.adapter_setting_item_color;
    }

    @Override
    public <P extends IItem & IExpandable> BaseSettingsItem<P, Integer, D, ?> createSettingItem(boolean global, BaseSettingsManagerFragment fragment, boolean showStar)
    {
        return new ColorSettingItem<>(global, this, fragment, showStar);
    }
}
