/*
 * Shows a Boolean setting as a switch row. The stored value is read through get with the handle,
 * sidebar, folder and forHandle flag, then copied onto a FixedSwitch. Subclasses supply only the
 * data access, while the view id, layout and SwitchSettingItem row are fixed here, so every
 * Boolean setting renders the same way.
 */
package com.valdano.everywherelauncher.settings.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.valdano.everywherelauncher.settings.fastadapter.settings.SwitchSettingItem;
import com.valdano.everywherelauncher.views.others.FixedSwitch;

public abstract class BaseBooleanSetting<D> extends BaseSetting<Boolean, D> {
    public BaseBooleanSetting(Class<D> dataClassHandler,
                              @StringRes int title, @StringRes int summary, @DrawableRes int icon,
                              @StringRes int helpText1, @StringRes int helpText2) {
        super(dataClassHandler, title, summary, icon, helpText1, helpText2);
    }

    /**
     * Casts the target to FixedSwitch, so the view bound here must be that widget; any other view
     * type throws ClassCastException.
     */
    @Override
    public void bindValue(boolean bind, @NonNull View targetView, @Nullable Handle h, @Nullable Sidebar sb,
                          @Nullable Folder f, boolean forHandle) {
        ((FixedSwitch) targetView).setChecked(get(h, sb, f, forHandle));
    }

    /**
     * The class keeps no per-view state, so nothing has to be released when a row is recycled.
     */
    @Override
    public void unbind(@NonNull ISettingsViewHolder holder) {

    }

    /**
     * Sets the switch to the negation of the stored value, not of the switch's current state. A
     * stored true leaves the switch unchecked, whatever it showed before the tap.
     */
    @Override
    public void onItemClick(@NonNull ISettingsViewHolder holder, @NonNull final SettingsManager mgr, FragmentActivity fa,
                            @Nullable Handle h, @Nullable Sidebar sb, int pos, @Nullable Folder f, boolean forHandle) {
        ((FixedSwitch) holder.getValueView()).setChecked(!get(h, sb, f, forHandle));
    }

    //final implementation for BaseBooleanSettings
    @Override
    final public int getViewId() {
        return R.id.id_adapter_setting_boolean_item;
    }

    @Override
    final public int getLayoutId() {
        return R.layout.adapter_setting_item_switch;
    }

    /**
     * Pairs the setting with a SwitchSettingItem, matching the switch layout that getLayoutId
     * returns.
     */
    @Override
    public BaseSettingsItem<Boolean, D, ?> createSettingItem(boolean isFirstRow, @NonNull BaseSettingsManagerFragment fragment,
                                                             boolean forHandle) {
        return new SwitchSettingItem<>(isFirstRow, this, fragment, forHandle);
    }
}
