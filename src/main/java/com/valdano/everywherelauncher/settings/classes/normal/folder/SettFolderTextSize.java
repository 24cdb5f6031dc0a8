/*
 * Per-folder text size setting, backed either by an app-wide preference or by the Folder's own
 * size field, chosen through useGlobal on every load and store. The constructor also passes 0,
 * 100, 1, a dp label resource and true to the number base class. The folder's custom flag is kept
 * apart from the size: hasValue reads it and saveValue writes it. Each edit posts an
 * UpdateSidebarEvent for the item.
 */
package com.valdano.everywherelauncher.settings.classes.normal.folder;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.base.custom.BaseNumberSetting;

public class SettFolderTextSize extends BaseNumberSetting<Folder> {

    public SettFolderTextSize() {
        super(Folder.class,
                R.id.vFolderCustomTextSize,
                R.id.setFolderTextSizeDefault,
                R.id.setFolderTextSizeCustum,
                R.id.setFolderTextSizeUseCustum,
                R.string.settings_sidebar_folder_custom_text_size,
                null,
                0, 100, 1, R.string.number1_dp, true);
        setSortIndex(R.string.settings_sidebar_folder_custom_text_size_extra);
    }

    @Override
    public Integer loadValue(Folder item, boolean useGlobal) {
        // With useGlobal true the folder is ignored and the shared size is returned for every
        // folder.
        return useGlobal ? MainApp.getPrefs().sidebarFolderTextSize() : item.getTextSize();
    }

    @Override
    public void storeValue(Folder item, boolean useGlobal, Integer value) {
        // Only one target is written per call: either the preference or the folder field.
        if (useGlobal)
            MainApp.getPrefs().sidebarFolderTextSize(value);
        else
            item.setTextSize(value);

    }

    @Override
    public boolean hasValue(Folder item) {
        // Reports the flag only. A stored size on a folder whose flag is off is still returned by
        // loadValue with useGlobal false.
        return item.isTextSizeCustom();
    }

    @Override
    public void saveValue(Folder item, boolean useGlobal) {
        // Copies the passed boolean into the folder's custom flag.
        item.setTextSizeCustom(useGlobal);
    }

    @Override
    public void addMultiSettingForIds(int identifier, FragmentActivity activity, long globalId, long itemId, long parentItemId) {
        // Posts the refresh for itemId with flags (true, false) and ignores the other arguments.
        BusProvider.getInstance().post(new UpdateSidebarEvent(itemId).setFlags(true, false));
    }

}
