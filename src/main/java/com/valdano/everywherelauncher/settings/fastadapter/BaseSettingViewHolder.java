/*
 * Base RecyclerView holder for one setting row: it binds the row with data binding and leaves
 * subclasses to supply each view through the ISettingsViewHolder getters. The constructor hides
 * the switch, background and footer for global rows. The list item then calls setCheckedState,
 * bindSettingState and bindSettingToFragment on each bind, and setEnabledState after the enable
 * switch changes. Visibility and enabled state thus follow the global flag, the compact-settings
 * pref and the switch.
 */
package com.valdano.everywherelauncher.settings.fastadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.base.BaseSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

public abstract class BaseSettingViewHolder<DB extends ViewDataBinding, Data, T> extends RecyclerView.ViewHolder implements ISettingsViewHolder<Data, T>
{
    protected DB binding;

    public BaseSettingViewHolder(View view, boolean global)
    {
        super(view);
        // Must run before any getter, since subclass getters such as ColorViewHolder's return
        // fields of this binding.
        binding = DataBindingUtil.bind(view);
        // Only acts for non-global rows; the global case is handled just below.
        setCheckedState(global);

        if (global)
        {
            getSwitch().setVisibility(View.GONE);
            getBackgroundView().setVisibility(View.GONE);
            getFooterView().setVisibility(View.GONE);
        }
    }

    public FragmentActivity getActivity()
    {
        // Assumes the row was inflated with a FragmentActivity context; the cast fails otherwise.
        return (FragmentActivity) getDataBinding().getRoot().getContext();
    }

    @Override
    public void bindSettingToFragment(BaseSetting<Data, T> setting, boolean global, BaseSettingsManagerFragment fragment)
    {
        if (global)
            setting.updateView(true, getTopRowView(), fragment.getHandle(), fragment.getSidebar(), fragment.getFolder(), global);
        else
        {
            // A non-global row fills two rows, passing false as the last argument for the top row
            // and true for the bottom row. A global row fills only its top row.
            setting.updateView(true, getTopRowView(), fragment.getHandle(), fragment.getSidebar(), fragment.getFolder(), false);
            setting.updateView(false, getBottomRowView(), fragment.getHandle(), fragment.getSidebar(), fragment.getFolder(), true);
        }
    }

    @Override
    public void setEnabledState(boolean enabled)
    {
        if (enabled)
        {
            getTopRowView().setEnabled(true);
            getContentLayout().setEnabled(true);
        } else
        {
            // The list item passes its global flag here, so non-global rows take this branch. A
            // checked switch enables the top row and disables the value view, bottom row and
            // footer; an unchecked switch does the reverse. The content layout stays enabled
            // either way, so its click can still show the prompt to enable.
            boolean checked = getSwitch().isChecked();
            getValueView().setEnabled(!checked);
            getTopRowView().setEnabled(checked);
            getBottomRowView().setEnabled(!checked);
            getContentLayout().setEnabled(true);
            getFooterView().setEnabled(checked ? false : true);
        }
    }

    @Override
    public void bindSetting(BaseSetting<Data, T> setting)
    {
        setting.bind(this);
        getDataBinding().d();
    }

    @Override
    public void bindSettingState(BaseSetting<Data, T> setting, boolean global)
    {
        if (global)
        {
            IIcon icon = setting.getIcon();
            // Only global rows show the setting's icon; the cast requires the icon view to already
            // hold an IconicsDrawable.
            if (icon != null)
            {
                getIconView().setVisibility(View.VISIBLE);
                ((IconicsDrawable) getIconView().getDrawable()).icon(icon).f(setting.getExtraId());
            } else
                getIconView().setVisibility(View.GONE);
        } else
        {
            getIconView().setVisibility(View.GONE);
        }
    }

    @Override
    public void setCheckedState(boolean global)
    {
        if (!global)
        {
            // Compact mode hides background and footer for non-global rows; global rows keep the
            // hiding done in the constructor.
            if (MainApp.getPrefs().useCompactSettings())
            {
                getBackgroundView().setVisibility(View.GONE);
                getFooterView().setVisibility(View.GONE);
            } else
            {
                getBackgroundView().setVisibility(View.VISIBLE);
                getFooterView().setVisibility(View.VISIBLE);
            }
        }
    }
}
