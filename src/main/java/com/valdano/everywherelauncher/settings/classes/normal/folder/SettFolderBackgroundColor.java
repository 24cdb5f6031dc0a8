/*
 * Per-folder background colour setting that can fall back to one app-wide colour. Every call
 * carries useGlobal: when it is true, loadValue and storeValue work on the preference shared by
 * all folders; when it is false, they work on the given Folder's own colour field. hasValue
 * reports the folder's custom flag, and saveValue writes that flag. addMultiSettingForIds posts an
 * UpdateSidebarEvent carrying the edited item's id.
 */
package com.valdano.everywherelauncher.settings.classes.normal.folder;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.base.custom.BaseColorSetting;

public class SettFolderBackgroundColor extends BaseColorSetting<Folder> {

    public SettFolderBackgroundColor() {
        super(Folder.class,
                R.id.vFolderCustomBackgroundColor,
                R.id.setSidebarFolderBackgroundColorDefault,
                R.id.setSidebarFolderBackgroundColorCustum,
                R.id.setSidebarFolderBackgroundColorUseCustum,
                R.string.settings_sidebar_folder_custom_background_color,
                null);
        setSortIndex(R.string.settings_sidebar_folder_custom_background_color_extra);
    }

    @Override
    public Integer loadValue(Folder item, boolean useGlobal) {
        // With useGlobal true the folder argument is not read, so every folder gets back the same
        // colour from the preferences.
        return useGlobal ? MainApp.getPrefs().sidebarFolderBackgroundColor() : item.getBackgroundColor();
    }

    @Override
    public void storeValue(Folder item, boolean useGlobal, Integer value) {
        if (useGlobal)
            MainApp.getPrefs().sidebarFolderBackgroundColor(value);
        else
            item.setBackgroundColor(value);
    }

    @Override
    public boolean hasValue(Folder item) {
        // Reads only the flag, not the colour. A folder can hold a colour value while its flag is
        // off.
        return item.isBackgroundColorCustom();
    }

    @Override
    public void saveValue(Folder item, boolean useGlobal) {
        // Writes the passed boolean into the folder's custom flag as is. The colour itself is
        // written by storeValue, not here.
        item.setBackgroundColorCustom(useGlobal);
    }

    @Override
    public void addMultiSettingForIds(int identifier, FragmentActivity activity, long globalId, long itemId, long parentItemId) {
        // Only itemId reaches the event, with flags set to (true, false). The identifier,
        // activity, globalId and parentItemId are ignored.
        BusProvider.getInstance().post(new UpdateSidebarEvent(itemId).setFlags(true, false));
    }

}
