/*
 * Holds the per-folder boolean that decides whether a folder uses a gradient when its sidebar has
 * one, with the app preference as the fallback default. The boolean base setting reads and writes
 * through these overrides. It keeps the value and the separate use-custom flag on the Folder, and
 * every change ends in an UpdateSidebarEvent for the sidebar id passed in.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.base.BaseBooleanSetting;

public class SettFolderGradientIfSidebarHasGradient extends BaseBooleanSetting<Folder> {
    public SettFolderGradientIfSidebarHasGradient() {
        super(Folder.class,
                R.id.vFolderUseGradientIfSidebarHasGradient,
                R.id.setFolderUseGradientIfSidebarHasGradientDefault,
                R.id.setFolderUseGradientIfSidebarHasGradientCustum,
                R.id.setFolderUseGradientIfSidebarHasGradientUseCustum,
                R.string.settings_folder_use_gradient_if_sidebar_has_gradient);
        setExtraInfo(R.string.settings_folder_use_gradient_if_sidebar_has_gradient_extra);
    }

    @Override
    public Boolean getValue(Folder item, boolean getDefault) {
        // The default branch boxes the preference value so both branches yield a Boolean; the
        // custom branch returns whatever the folder stores.
        return (getDefault) ? Boolean.valueOf(MainApp.getPrefs().sidebarFolderUseGradientIfSidebarHasGradient()) : item.getUseGradientIfSidebarHasGradient();
    }

    @Override
    public void setValue(Folder item, boolean setDefault, Boolean value) {
        // When setDefault is true, the shared preference is written and item is left untouched;
        // when it is false, only this folder is written.
        if (setDefault) {
            MainApp.getPrefs().sidebarFolderUseGradientIfSidebarHasGradient(value);
        } else {
            item.setUseGradientIfSidebarHasGradient(value);
        }
    }

    @Override
    public boolean isUseCustom(Folder item) {
        return item.isUseGradientIfSidebarHasGradientCustom();
    }

    @Override
    public void setUseCustom(Folder item, boolean useCustom) {
        item.setUseGradientIfSidebarHasGradientCustom(useCustom);
    }

    @Override
    public void onSettingChanged(int viewId, long handleID, long sidebarID, long folderID) {
        BusProvider.getBus().post(new UpdateSidebarEvent(sidebarID).withUpdateFlags(true, false));
    }
}
