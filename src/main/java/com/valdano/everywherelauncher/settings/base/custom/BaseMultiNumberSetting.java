/*
 * Adapts BaseSetting to a list of integers, one per multi-setting entry, shown as a text row.
 * Binding hands off to SettingsManager.showNumberPicker, using summaryRes as the id in global mode
 * and iconRes otherwise, as the other base classes do. updateView formats every loaded value into
 * one string resource. The getters expose range, step, default value and the zero flag to code
 * outside this class.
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

import java.util.List;

public abstract class BaseMultiNumberSetting<D> extends BaseSetting<List<Integer>, D>
{
    /**
     * The limits and step are only stored and returned here; nothing in this class checks values
     * against them.
     */
    private int minValue;
    private int maxValue;
    private int stepValue;
    private int stringResId;
    /**
     * Only the multi-number variant keeps a default value. Unlike stringResId, it has a getter.
     */
    private int defaultValue;
    private boolean zeroAllowed;

    public BaseMultiNumberSetting(Class<D> dataClass, int titleRes, int summaryRes, int iconRes, int colorRes, int descRes, IIcon icon, int minValue, int maxValue, int stepValue, int defaultValue, int stringResId, boolean zeroAllowed)
    {
        super(dataClass, titleRes, summaryRes, iconRes, colorRes, descRes, icon);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.defaultValue = defaultValue;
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
        // The id passed is one that hasId accepts for this setting.
        SettingsManager.showNumberPicker(isGlobal, this, isGlobal ? getSummaryRes() : getIconRes(), activity, h, s, itemVisibility, f);
    }

    @Override
    public void updateView(boolean global, View v, Handle h, Sidebar s, Folder f, boolean isGlobalSidebar)
    {
        // isGlobalSidebar becomes the temporary flag; global is not used for loading.
        List<Integer> values = getValue(h, s, f, isGlobalSidebar);

        // The array is sized by getMultiSettingCount, which is 1 without multi entries. A longer
        // list makes toArray allocate a larger array, and a shorter one leaves a null after the
        // last value. Example: values [2, 4] with two entries gives getString(stringResId, 2, 4).
        // The cast makes the array itself the varargs array.
        String text = MainApp.getAppContext().getString(stringResId, (Object[]) values.toArray(new Integer[getMultiSettingCount()]));
        ((TextView) v).setText(text);
    }

    @Override
    public final int getItemViewId()
    {
        // Shares the text row view id and layout with BaseNumberSetting, so both render through
        // TextSettingItem.
        return R.id.id_adapter_setting_text_item;
    }

    @Override
    public final int getLayoutRes()
    {
        return R.layout.adapter_setting_item_text;
    }

    @Override
    public <P extends IItem & IExpandable> BaseSettingsItem<P, List<Integer>, D, ?> createSettingItem(boolean global, BaseSettingsManagerFragment fragment, boolean showStar)
    {
        return new TextSettingItem<>(global, this, fragment, showStar);
    }

    /**
     * Final getters read back the constructor values unchanged.
     */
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

    public final int getDefaultValue()
    {
        return defaultValue;
    }

    public final boolean isZeroAllowed()
    {
        return zeroAllowed;
    }
}
