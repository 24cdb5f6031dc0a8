/*
 * Shows a single Integer setting as formatted text: bindValue substitutes the stored value into a
 * string resource and sets the result on a TextView. A click opens the shared SettingsManager
 * dialog. The range, step, format resource and clamped flag are fixed at construction and exposed
 * through final getters, so other code can read them but subclasses cannot override them.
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

public abstract class BaseNumberSetting<D> extends BaseSetting<Integer, D> {
    private int formatResId;
    /**
     * Only stored and reported through isClamped; this class never limits the value itself.
     */
    private boolean clamped;
    private int minValue;
    private int maxValue;
    private int stepValue;


    public BaseNumberSetting(Class<D> dataClassHandler, @StringRes int title,
                             @StringRes int summary, @DrawableRes int icon, @StringRes int helpText1, @StringRes int helpText2, int minValue, int maxValue, int stepValue,
                             @StringRes int formatResId, boolean clamped) {
        // Calls the seven-argument BaseSetting constructor with null as its last argument. The
        // sibling settings use the six-argument form.
        super(dataClassHandler, title, summary, icon, helpText1, helpText2, null);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.formatResId = formatResId;
        this.clamped = clamped;
    }

    @Override
    public void bindValue(boolean bind, @NonNull View targetView, @Nullable Handle h, @Nullable Sidebar sb,
                          @Nullable Folder f, boolean forHandle) {
        // The value is the only format argument. With a pattern such as "%1$d px" and a stored 12,
        // the row reads "12 px". The target view must be a TextView.
        final String txt = MainApp.getContext().getString(formatResId, get(h, sb, f, forHandle));
        ((TextView) targetView).setText(txt);
    }

    /**
     * Nothing is registered on bind, so nothing needs undoing.
     */
    @Override
    public void unbind(@NonNull ISettingsViewHolder holder) {
    }

    @Override
    public void onItemClick(@NonNull ISettingsViewHolder holder, @NonNull final SettingsManager mgr, FragmentActivity fa,
                            @Nullable Handle h, @Nullable Sidebar sb, int pos, @Nullable Folder f, boolean forHandle) {
        // The title comes from getHandleTitle when forHandle is true, and from getSidebarTitle
        // otherwise.
        SettingsManager.showSettingDialog(forHandle, this, forHandle ? getHandleTitle() : getSidebarTitle(), fa, h, sb, pos, f);
    }

    //final implementation for BaseNumberSettings
    @Override
    final public int getViewId() {
        return R.id.id_adapter_setting_number_item;
    }

    @Override
    final public int getLayoutId() {
        return R.layout.adapter_setting_item_text;
    }

    @Override
    public BaseSettingsItem<Integer, D, ?> createSettingItem(boolean isFirstRow, @NonNull BaseSettingsManagerFragment fragment,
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

    /**
     * Unlike BaseMultiNumberSetting, this class lets outside code read the format resource.
     */
    public final int getFormatResId() {
        return formatResId;
    }

    public final boolean isClamped() {
        return clamped;
    }
}
