/*
 * A settings list row whose value is shown as text, using AdapterSettingItemTextBinding.
 * createViewHolder builds a TextViewHolder, and its accessors hand the binding's views to
 * BaseSettingViewHolder. Unlike the switch row, nothing here blocks touches or writes a value back
 * to the setting.
 */
package com.valdano.everywherelauncher.settings.fastadapter.settings;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.databinding.AdapterSettingItemTextBinding;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.base.BaseSetting;
import com.valdano.everywherelauncher.settings.fastadapter.BaseSettingViewHolder;
import com.valdano.everywherelauncher.views.others.FixedSwitch;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;

@SuppressWarnings("rawtypes,unused")
public class TextSettingItem<Parent extends IItem & IExpandable, Data, T> extends BaseSettingsItem {

    public TextSettingItem(boolean global, BaseSetting setting, BaseSettingsManagerFragment fragment, boolean enabled) {
        super(global, setting, fragment, enabled);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v) {
        return createTextViewHolder(v);
    }

    /**
     * No listeners are attached here. The holder only wraps the view together with the item's
     * global flag.
     */
    public TextViewHolder<Data, T> createTextViewHolder(View v) {
        return new TextViewHolder<Data, T>(v, global);
    }

    /**
     * Maps each BaseSettingViewHolder accessor to a field of the text binding, in the same pairing
     * as the switch row. For example, getDividerView returns infoButton and getBackgroundView
     * returns dividerView.
     */
    public static class TextViewHolder<Data, T> extends BaseSettingViewHolder<AdapterSettingItemTextBinding, Data, T> {
        public TextViewHolder(View view, boolean global) {
            super(view, global);
        }

        @Override
        public ViewDataBinding getDataBinding() {
            return binding;
        }

        @Override
        public FixedSwitch getSwitch() {
            return binding.enableSwitch;
        }

        @Override
        public TextView getTitleView() {
            return binding.titleText;
        }

        @Override
        public TextView getSubtitleView() {
            return binding.subTitleText;
        }

        @Override
        public LinearLayout getContentLayout() {
            return binding.customValueContainer;
        }

        @Override
        public TextView getValueView() {
            return binding.usingDefaultText;
        }

        @Override
        public ImageView getIconView() {
            return binding.iconView;
        }

        @Override
        public View getDividerView() {
            return binding.infoButton;
        }

        /**
         * Where the switch row has two switches, the top and bottom rows here are the text views
         * valueTopText and valueBottomText.
         */
        @Override
        public View getTopRowView() {
            return binding.valueTopText;
        }

        @Override
        public View getBottomRowView() {
            return binding.valueBottomText;
        }

        @Override
        public View getBackgroundView() {
            return binding.dividerView;
        }

        @Override
        public View getFooterView() {
            return binding.row2;
        }
    }
}
