/*
 * Adapts BaseSetting to a single Integer shown as a text row. Binding hands off to
 * SettingsManager.showNumberPicker, choosing summaryRes as the id in global mode and iconRes
 * otherwise. updateView formats the loaded number into stringResId. Range, step, format resource
 * and zero flag are kept only for the getters, so outside code can read them.
 */
package com.valdano.everywherelauncher.settings.base.custom;

import android.databinding.ViewDataBinding;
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
import com.valdano.everywherelauncher.settings.base.BaseSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.valdano.everywherelauncher.settings.fastadapter.settings.TextSettingItem;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.iconics.typeface.IIcon;

public abstract class BaseNumberSetting<D> extends BaseSetting<Integer, D>
{
    /**
     * No check is made here that values stay inside minValue and maxValue or follow stepValue; the
     * fields are only returned by the getters.
     */
    private int minValue;
    private int maxValue;
    private int stepValue;
    private int stringResId;
    private boolean zeroAllowed;

    public BaseNumberSetting(Class<D> dataClass, int titleRes, int summaryRes, int iconRes, int colorRes, int descRes, IIcon icon, int minValue, int maxValue, int stepValue, int stringResId, boolean zeroAllowed)
    {
        super(dataClass, titleRes, summaryRes, iconRes, colorRes, descRes, icon);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.stringResId = stringResId;
        this.zeroAllowed = zeroAllowed;
    }

    @Override
    public void bind(ISettingsViewHolder holder)
    {
        // nothing
    }

    @Override
    public void bindSettingView(ISettingsViewHolder holder, final SettingsManager settingsHelper, final FragmentActivity activity, ViewDataBinding binding, final Handle h, final Sidebar s, final int itemVisibility, final Folder f, final boolean isGlobal)
    {
        // The same global/non-global id choice as the color and multi-number settings, so hasId
        // can match the id passed here.
        SettingsManager.showNumberPicker(isGlobal, this, isGlobal ? getSummaryRes() : getIconRes(), activity, h, s, itemVisibility, f);
    }

    @Override
    public void updateView(boolean global, View v, Handle h, Sidebar s, Folder f, boolean isGlobalSidebar)
    {
        // isGlobalSidebar is the temporary flag; global plays no part.
        Integer value = getValue(h, s, f, isGlobalSidebar);
        // The single Integer fills the resource's format argument. Example: a loaded value of 7
        // gives getString(stringResId, 7).
        String text = MainApp.getAppContext().getString(stringResId, value);
        ((TextView) v).setText(text);
    }

    @Override
    public final int getItemViewId()
    {
        // Final, so all number settings share the text row type with the multi-number settings.
        return R.id.id_adapter_setting_text_item;
    }

    @Override
    public final int getLayoutRes()
    {
        return R.layout.adapter_setting_item_text;
    }

    @Override
    public <P extends IItem & IExpandable> BaseSettingsItem<P, Integer, D, ?> createSettingItem(boolean global, BaseSettingsManagerFragment fragment, boolean showStar)
    {
        return new TextSettingItem<>(global, this, fragment, showStar);
    }

    public final int getMinValue()
    {
        return minValue;
    }

    public final int getMaxValue()
    {
        return maxValue;
    }

    public final int getStepValue()
    {
        return stepValue;
    }

    /**
     * Unlike the multi-number variant, the format resource is exposed here.
     */
    public final int getStringResId()
    {
        return stringResId;
    }

    public final boolean isZeroAllowed()
    {
        return zeroAllowed;
    }
}
