/*
 * Controls whether a folder takes the sidebar's background colour. It is a boolean setting whose
 * default lives in the app preference, while the per-folder value and use-custom flag live on the
 * Folder. The base setting calls these overrides to load, store and toggle the value, and each
 * change posts an UpdateSidebarEvent for the given sidebar id.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.base.BaseBooleanSetting;

public class SettFolderUseSidebarBackground extends BaseBooleanSetting<Folder> {
    public SettFolderUseSidebarBackground() {
        super(Folder.class,
                R.id.vFolderUseSidebarBackgroundColor,
                R.id.setFolderUseSidebarBackgroundColorDefault,
                R.id.setFolderUseSidebarBackgroundColorCustum,
                R.id.setFolderUseSidebarBackgroundColorUseCustum,
                R.string.settings_folder_use_sidebar_background_color);
    }

    @Override
    public Boolean getValue(Folder item, boolean getDefault) {
        return (getDefault) ? Boolean.valueOf(MainApp.getPrefs().sidebarFolderUseSidebarBackgroundColor()) : item.getUseSidebarBackgroundColor();
    }

    @Override
    public void setValue(Folder item, boolean setDefault, Boolean value) {
        // With setDefault true the shared preference changes and item is ignored; otherwise only
        // this folder's stored flag changes.
        if (setDefault) {
            MainApp.getPrefs().sidebarFolderUseSidebarBackgroundColor(value);
        } else {
            item.setUseSidebarBackgroundColor(value);
        }
    }

    @Override
    public boolean isUseCustom(Folder item) {
        return item.isUseSidebarBackgroundColorCustom();
    }

    @Override
    public void setUseCustom(Folder item, boolean useCustom) {
        item.setUseSidebarBackgroundColorCustom(useCustom);
    }

    @Override
    public void onSettingChanged(int viewId, long handleID, long sidebarID, long folderID) {
        BusProvider.getBus().post(new UpdateSidebarEvent(sidebarID).withUpdateFlags(true, false));
    }
}
