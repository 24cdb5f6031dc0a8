/*
 * Base for string-valued settings shown as a text row that opens through a TextSettingItem, with
 * the row layout and item view id fixed as final values.
 */
package com.valdano.everywherelauncher.settings.base.custom;

import android.view.View;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.base.BaseSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.valdano.everywherelauncher.settings.fastadapter.settings.TextSettingItem;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.iconics.typeface.IIcon;

public abstract class BaseTextDialogSetting<D> extends BaseSetting<String, D> {
    public BaseTextDialogSetting(Class<D> type, int primaryId, int typeId, int iconRes, int titleRes, int summaryRes, IIcon primaryIcon) {
        super(type, primaryId, typeId, iconRes, titleRes, summaryRes, primaryIcon);
    }

    /**
     * Final, so subclasses cannot change the row's view id or its layout.
     */
    @Override
    public final int getItemViewId() {
        return R.id.id_adapter_setting_text_item;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.adapter_setting_item_text;
    }

    @Override
    public <P extends IItem & IExpandable> BaseSettingsItem<P, String, D, ?> createSettingItem(boolean firstMainSetting,
                                                                                               BaseSettingsManagerFragment sm, boolean darkTheme) {
        return new TextSettingItem<>(firstMainSetting, this, sm, darkTheme);
    }

    /**
     * Left empty because updateView posts nothing and caches nothing per holder, so a rebind has
     * nothing to cancel.
     */
    @Override
    public void bind(ISettingsViewHolder holder) {
        //nothing to be done here
    }

    @Override
    public void updateView(boolean bPrimary, View view, Handle handle, Sidebar sidebar, Folder folder, boolean darkTheme) {
        // Reads the current value for the given handle, sidebar or folder and writes it straight
        // into the view, which must be a TextView; bPrimary is not used, so both rows show the
        // same value.
        String value = getValue(handle, sidebar, folder, darkTheme);
        ((TextView) view).setText(value);
    }
}
