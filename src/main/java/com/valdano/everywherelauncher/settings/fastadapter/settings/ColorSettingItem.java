/*
 * Concrete settings item using the color row layout: getViewHolder builds a ColorViewHolder with
 * the item's global flag. That holder maps each ISettingsViewHolder getter onto one view of its
 * generated binding, so the shared item and holder logic drive this layout.
 */
package com.valdano.everywherelauncher.settings.fastadapter.settings;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.databinding.AdapterSettingItemColorBinding;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.base.BaseSetting;
import com.valdano.everywherelauncher.settings.fastadapter.BaseSettingViewHolder;
import com.valdano.everywherelauncher.views.others.FixedSwitch;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;

/**
 * Extends the raw BaseSettingsItem, so its Parent, Data and T are not passed on to the base type.
 */
public class ColorSettingItem<Parent extends IItem & IExpandable, Data, T> extends BaseSettingsItem
{
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view)
    {
        return createColorViewHolder(view);
    }

    public ColorViewHolder<Data, T> createColorViewHolder(View view)
    {
        // Passing global lets the base holder hide the switch, background and footer at
        // construction.
        return new ColorViewHolder<>(view, global);
    }

    public static class ColorViewHolder<Data, T> extends BaseSettingViewHolder<AdapterSettingItemColorBinding, Data, T>
    {
        public ColorViewHolder(View view, boolean global)
        {
            super(view, global);
        }

        @Override
        public ViewDataBinding getDataBinding()
        {
            // Returns the binding set by the base constructor; getActivity and the switch handler
            // reach the context through its root.
            return binding;
        }

        @Override
        public FixedSwitch getSwitch()
        {
            return binding.enableSwitch;
        }

        @Override
        public TextView getTitleView()
        {
            return binding.title;
        }

        @Override
        public TextView getSubtitleView()
        {
            return binding.subTitle;
        }

        @Override
        public LinearLayout getContentLayout()
        {
            // customValueContainer is the click target of ShowSettingsEvent and stays enabled in
            // every state.
            return binding.customValueContainer;
        }

        @Override
        public TextView getValueView()
        {
            // isUsingDefault is the view disabled while the switch is checked.
            return binding.isUsingDefault;
        }

        @Override
        public ImageView getIconView()
        {
            return binding.icon;
        }

        @Override
        public View getDividerView()
        {
            // infoButton serves as the divider view, so bindView's visibility test and
            // ShowInfoEvent act on it.
            return binding.infoButton;
        }

        @Override
        public View getTopRowView()
        {
            return binding.valueTop;
        }

        @Override
        public View getBottomRowView()
        {
            return binding.valueBottom;
        }

        @Override
        public View getBackgroundView()
        {
            // dividerRow and row2 below are hidden for global rows and in compact mode.
            return binding.dividerRow;
        }

        @Override
        public View getFooterView()
        {
            return binding.row2;
        }
    }

    public ColorSettingItem(boolean global, BaseSetting setting, BaseSettingsManagerFragment fragment, boolean enabled)
    {
        super(global, setting, fragment, enabled);
    }
}
