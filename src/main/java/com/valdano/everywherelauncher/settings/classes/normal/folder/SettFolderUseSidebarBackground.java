/*
 * Per-folder on/off setting for whether a folder uses the sidebar's background colour, with an
 * app-wide default. loadValue and storeValue work on the shared preference when useGlobal is true
 * and on the Folder's own field otherwise. hasValue and saveValue read and write the folder's
 * separate custom flag. An edit posts an UpdateSidebarEvent carrying the item id.
 */
package com.valdano.everywherelauncher.settings.classes.normal.folder;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.base.custom.BaseBooleanSetting;

public class SettFolderUseSidebarBackground extends BaseBooleanSetting<Folder> {

    public SettFolderUseSidebarBackground() {
        super(Folder.class,
                R.id.vFolderUseSidebarBackgroundColor,
                R.id.setFolderUseSidebarBackgroundColorDefault,
                R.id.setFolderUseSidebarBackgroundColorCustum,
                R.id.setFolderUseSidebarBackgroundColorUseCustum,
                R.string.settings_folder_use_sidebar_background_color,
                null);
    }

    @Override
    public Boolean loadValue(Folder item, boolean useGlobal) {
        // The folder argument matters only when useGlobal is false. Otherwise every folder gets
        // the same preference value.
        return useGlobal ? MainApp.getPrefs().sidebarFolderUseSidebarBackgroundColor() : item.getUseSidebarBackgroundColor();
    }

    @Override
    public void storeValue(Folder item, boolean useGlobal, Boolean value) {
        // Writes either the preference or the folder field, never both.
        if (useGlobal)
            MainApp.getPrefs().sidebarFolderUseSidebarBackgroundColor(value);
        else
            item.setUseSidebarBackgroundColor(value);
    }

    @Override
    public boolean hasValue(Folder item) {
        // Reads the custom flag, not the boolean value itself.
        return item.isUseSidebarBackgroundColorCustom();
    }

    @Override
    public void saveValue(Folder item, boolean useGlobal) {
        // The passed boolean becomes the folder's custom flag unchanged.
        item.setUseSidebarBackgroundColorCustom(useGlobal);
    }

    @Override
    public void addMultiSettingForIds(int identifier, FragmentActivity activity, long globalId, long itemId, long parentItemId) {
        // Only itemId is used, with event flags (true, false).
        BusProvider.getInstance().post(new UpdateSidebarEvent(itemId).setFlags(true, false));
    }
}
