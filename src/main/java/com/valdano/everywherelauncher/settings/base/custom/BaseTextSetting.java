/*
 * Base for string-valued settings edited in place. Rows use the edittext layout, and
 * createSettingItem wraps the setting in an EditTextSettingItem. updateView copies the current
 * value into the row's view, while bind and bindSettingView are empty, so this class adds no
 * listeners or pending work. The layout and view id are final.
 */
package com.valdano.everywherelauncher.settings.base.custom;

import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.base.BaseSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.EditTextSettingItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.iconics.typeface.IIcon;

public abstract class BaseTextSetting<D> extends BaseSetting<String, D> {

    public BaseTextSetting(Class<D> type, int primaryId, int typeId, int iconRes, int titleRes, int summaryRes, IIcon primaryIcon) {
        super(type, primaryId, typeId, iconRes, titleRes, summaryRes, primaryIcon);
    }

    /**
     * Empty because, unlike the spinner base, nothing is posted or stored per holder.
     */
    @Override
    public void bind(ISettingsViewHolder holder) {
        //nothing to be done here
    }

    /**
     * Left empty, so binding the setting view triggers nothing at this level.
     */
    @Override
    public void bindSettingView(ISettingsViewHolder holder, SettingsManager settingsManager, FragmentActivity context, ViewDataBinding dataBinding, Handle handle, Sidebar sidebar, int accentColor, Folder folder, boolean darkTheme) {
        //nothing to be done here
    }

    @Override
    public void updateView(boolean bPrimary, View view, Handle handle, Sidebar sidebar, Folder folder, boolean darkTheme) {
        // The view is cast to TextView, which an EditText also passes, so setText replaces
        // whatever the field held; bPrimary is ignored and both rows get the same value.
        String value = getValue(handle, sidebar, folder, darkTheme);
        ((TextView) view).setText(value);

    }

    @Override
    public final int getLayoutRes() {
        return R.layout.adapter_setting_item_edittext;
    }

    @Override
    public final int getItemViewId() {
        return R.id.id_adapter_setting_edittext_item;
    }

    @Override
    public <P extends IItem & IExpandable> BaseSettingsItem<P, String, D, ?> createSettingItem(boolean firstMainSetting,
                                                                                               BaseSettingsManagerFragment sm, boolean darkTheme) {
        // A new item is created on each call, with this setting passed as its backing setting.
        return new EditTextSettingItem<>(firstMainSetting, this, sm, darkTheme);
    }
}
