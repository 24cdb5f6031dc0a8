/*
 * Shows a String setting in an edit-text row: bindValue copies the stored string into a TextView.
 * The layout, view id and EditTextSettingItem row are fixed for every subclass. Row clicks do
 * nothing here, unlike the number and colour settings, which open a dialog.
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
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.EditTextSettingItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;

public abstract class BaseTextSetting<D> extends BaseSetting<String, D> {
    public BaseTextSetting(Class<D> dataClassHandler, @StringRes int title,
                           @StringRes int summary, @DrawableRes int icon, @StringRes int helpText1, @StringRes int helpText2) {
        super(dataClassHandler, title, summary, icon, helpText1, helpText2);
    }

    /**
     * The view is cast to TextView, which an EditText satisfies. The string from get is set as it
     * is, and a null string shows as empty text.
     */
    @Override
    public void bindValue(boolean bind, @NonNull View targetView, @Nullable Handle h, @Nullable Sidebar sb, @Nullable Folder f,
                          boolean forHandle) {
        String text = get(h, sb, f, forHandle);

        ((TextView) targetView).setText(text);
    }

    /**
     * No listeners are attached on bind, so there is nothing to remove.
     */
    @Override
    public void unbind(@NonNull ISettingsViewHolder holder) {

    }

    /**
     * Tapping the row has no effect in this class.
     */
    @Override
    public void onItemClick(@NonNull ISettingsViewHolder holder, @NonNull final SettingsManager mgr, FragmentActivity fa,
                            @Nullable Handle h, @Nullable Sidebar sb, int pos, @Nullable Folder f, boolean forHandle) {
    }

    //final implementation for BaseTextSettings
    @Override
    final public int getViewId() {
        return R.id.id_adapter_setting_edittext_item;
    }

    @Override
    final public int getLayoutId() {
        return R.layout.adapter_setting_item_edittext;
    }

    /**
     * Pairs the setting with EditTextSettingItem, matching the edit-text layout returned by
     * getLayoutId.
     */
    @Override
    public BaseSettingsItem<String, D, ?> createSettingItem(boolean isFirstRow, @NonNull BaseSettingsManagerFragment fragment,
                                                            boolean forHandle) {
        return new EditTextSettingItem<>(isFirstRow, this, fragment, forHandle);
    }
}
