/*
 * Declares what a settings row holder provides: methods that bind a BaseSetting, its global or
 * fragment context and its enabled and checked state, plus getters for the fixed set of views a
 * row is made of, which the edit-text and spinner holders each map onto their own binding fields.
 */
package com.valdano.everywherelauncher.settings.fastadapter.settings;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.base.BaseSetting;
import com.valdano.everywherelauncher.views.others.FixedSwitch;

public interface ISettingsViewHolder<Data, T> {

    void bindSetting(BaseSetting<Data, T> baseSetting);

    /**
     * Unlike bindSetting, also receives the global flag and the fragment that supplies the handle,
     * sidebar and folder.
     */
    void bindSettingToFragment(BaseSetting<Data, T> baseSetting, boolean global, BaseSettingsManagerFragment fragment);

    void bindSettingState(BaseSetting<Data, T> setting, boolean global);

    void setEnabledState(boolean enabled);

    void setCheckedState(boolean checked);

    ViewDataBinding getDataBinding();

    FixedSwitch getSwitch();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getContentLayout();

    TextView getValueView();

    ImageView getIconView();

    View getDividerView();

    View getTopRowView();

    View getBottomRowView();

    View getBackgroundView();

    View getFooterView();
}
