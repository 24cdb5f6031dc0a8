/*
 * Controls whether a folder reuses the sidebar's text size, stored as an app-preference default
 * and an optional per-folder override. Reading, writing and toggling the override go through the
 * four accessor overrides below, and any change posts a refresh of the folder's sidebar on the
 * bus.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.base.BaseBooleanSetting;

public class SettFolderUseSidebarTextSize extends BaseBooleanSetting<Folder> {
    public SettFolderUseSidebarTextSize() {
        super(Folder.class,
                R.id.vFolderUseSidebarTextSize,
                R.id.setFolderUseSidebarTextSizeDefault,
                R.id.setFolderUseSidebarTextSizeCustum,
                R.id.setFolderUseSidebarTextSizeUseCustum,
                R.string.settings_folder_use_sidebar_text_size);
    }

    @Override
    public Boolean getValue(Folder item, boolean getDefault) {
        // getDefault selects the preference over the folder; the preference result is boxed so the
        // conditional yields a Boolean.
        return (getDefault) ? Boolean.valueOf(MainApp.getPrefs().sidebarFolderUseSidebarTextSize()) : item.getUseSidebarTextSize();
    }

    @Override
    public void setValue(Folder item, boolean setDefault, Boolean value) {
        if (setDefault) {
            MainApp.getPrefs().sidebarFolderUseSidebarTextSize(value);
        } else {
            item.setUseSidebarTextSize(value);
        }
    }

    @Override
    public boolean isUseCustom(Folder item) {
        return item.isUseSidebarTextSizeCustom();
    }

    @Override
    public void setUseCustom(Folder item, boolean useCustom) {
        item.setUseSidebarTextSizeCustom(useCustom);
    }

    /**
     * Only sidebarID reaches the event; the view, handle and folder ids are accepted to match the
     * shared signature but are not read here.
     */
    @Override
    public void onSettingChanged(int viewId, long handleID, long sidebarID, long folderID) {
        BusProvider.getBus().post(new UpdateSidebarEvent(sidebarID).withUpdateFlags(true, false));
    }
}
