/*
 * Per-folder on/off setting for whether a folder uses the sidebar's text size, with an app-wide
 * default. The useGlobal argument routes loadValue and storeValue to the shared preference or to
 * the Folder's own field. A separate per-folder custom flag is read by hasValue and written by
 * saveValue. Each edit ends by posting an UpdateSidebarEvent for the item id.
 */
package com.valdano.everywherelauncher.settings.classes.normal.folder;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.base.custom.BaseBooleanSetting;

public class SettFolderUseSidebarTextSize extends BaseBooleanSetting<Folder> {

    public SettFolderUseSidebarTextSize() {
        super(Folder.class,
                R.id.vFolderUseSidebarTextSize,
                R.id.setFolderUseSidebarTextSizeDefault,
                R.id.setFolderUseSidebarTextSizeCustum,
                R.id.setFolderUseSidebarTextSizeUseCustum,
                R.string.settings_folder_use_sidebar_text_size,
                null);
    }

    @Override
    public Boolean loadValue(Folder item, boolean useGlobal) {
        // With useGlobal true the folder is not read, so all folders share one answer.
        return useGlobal ? MainApp.getPrefs().sidebarFolderUseSidebarTextSize() : item.getUseSidebarTextSize();
    }

    @Override
    public void storeValue(Folder item, boolean useGlobal, Boolean value) {
        // Changes exactly one place per call: either the preference or the folder field.
        if (useGlobal)
            MainApp.getPrefs().sidebarFolderUseSidebarTextSize(value);
        else
            item.setUseSidebarTextSize(value);
    }

    @Override
    public boolean hasValue(Folder item) {
        // Reads only the folder's custom flag.
        return item.isUseSidebarTextSizeCustom();
    }

    @Override
    public void saveValue(Folder item, boolean useGlobal) {
        // The folder's custom flag is set to the passed boolean as given.
        item.setUseSidebarTextSizeCustom(useGlobal);
    }

    @Override
    public void addMultiSettingForIds(int identifier, FragmentActivity activity, long globalId, long itemId, long parentItemId) {
        // Posts the refresh for itemId with flags (true, false). The other arguments are unused.
        BusProvider.getInstance().post(new UpdateSidebarEvent(itemId).setFlags(true, false));
    }
}
