/*
 * Shows a setting whose value is a list of integers as one formatted line of text, and carries the
 * bounds that describe how those integers may be picked. bindValue turns the stored list into
 * format arguments for a string resource, and a click opens the SettingsManager dialog. The
 * minimum, maximum, step, default and multi-select flag are fixed at construction and only read
 * back through final getters.
 */
package com.valdano.everywherelauncher.settings.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.valdano.everywherelauncher.settings.fastadapter.settings.TextSettingItem;

import java.util.List;

public abstract class BaseMultiNumberSetting<D> extends BaseSetting<List<Integer>, D> {
    /**
     * String resource used as the format pattern; each list element fills one placeholder, in list
     * order.
     */
    private int formatResId;
    private int minValue;
    private int maxValue;
    private int stepValue;
    /**
     * A single default number, held apart from the list value of the setting itself.
     */
    private int defaultValue;
    private boolean multiSelect;

    public BaseMultiNumberSetting(Class<D> dataClassHandler,
                                  @StringRes int title, @StringRes int summary, @DrawableRes int icon,
                                  @StringRes int helpText1, @StringRes int helpText2, int minValue, int maxValue, int stepValue,
                                  int defaultValue, @StringRes int formatResId, boolean multiSelect) {
        super(dataClassHandler, title, summary, icon, helpText1, helpText2);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.defaultValue = defaultValue;
        this.formatResId = formatResId;
        this.multiSelect = multiSelect;
    }

    @Override
    public void bindValue(boolean bind, @NonNull View targetView, @Nullable Handle h, @Nullable Sidebar sb,
                          @Nullable Folder f, boolean forHandle) {
        // The list becomes an Integer array sized by getValueCount and is passed as varargs to
        // getString. With a pattern such as "%1$d x %2$d" and a stored list [4, 6], the row shows
        // "4 x 6". If the list is longer than getValueCount, toArray allocates a larger array. If
        // it is shorter, the slot just after the last element is set to null.
        final String txt = MainApp.getContext().getString(formatResId, get(h, sb, f, forHandle).toArray(new Integer[getValueCount()]));
        ((TextView) targetView).setText(txt);
    }

    @Override
    public void unbind(@NonNull ISettingsViewHolder holder) {

    }

    /**
     * Opens the shared dialog, titled for a handle or a sidebar according to forHandle.
     */
    @Override
    public void onItemClick(@NonNull ISettingsViewHolder holder, @NonNull final SettingsManager mgr, FragmentActivity fa,
                            @Nullable Handle h, @Nullable Sidebar sb, int pos, @Nullable Folder f, boolean forHandle) {
        SettingsManager.showSettingDialog(forHandle, this, forHandle ? getHandleTitle() : getSidebarTitle(), fa, h, sb, pos, f);
    }

    //final implementation for BaseMultiNumberSettings
    @Override
    final public int getViewId() {
        return R.id.id_adapter_setting_number_item;
    }

    @Override
    final public int getLayoutId() {
        return R.layout.adapter_setting_item_text;
    }

    /**
     * Uses the same TextSettingItem row and text layout as BaseNumberSetting, since both show only
     * a formatted string.
     */
    @Override
    public BaseSettingsItem<List<Integer>, D, ?> createSettingItem(boolean isFirstRow, @NonNull BaseSettingsManagerFragment fragment,
                                                                   boolean forHandle) {
        return new TextSettingItem<>(isFirstRow, this, fragment, forHandle);
    }

    public final int getMinValue() {
        return minValue;
    }

    public final int getMaxValue() {
        return maxValue;
    }

    public final int getStepValue() {
        return stepValue;
    }

    public final int getDefaultValue() {
        return defaultValue;
    }

    public final boolean isMultiSelect() {
        return multiSelect;
    }
}
