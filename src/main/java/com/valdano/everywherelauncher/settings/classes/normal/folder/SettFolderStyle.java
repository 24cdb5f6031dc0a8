/*
 * Per-folder display style chosen from a spinner, with an app-wide default. Storage holds style
 * ids and the spinner shows positions, so toSelectionIndex and fromSelectionIndex convert through
 * the FolderStyle enum. loadValue and storeValue pick between the shared preference and the
 * Folder's own display type according to useGlobal. hasValue and saveValue handle the folder's
 * separate custom flag.
 */
package com.valdano.everywherelauncher.settings.classes.normal.folder;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.enums.FolderStyle;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;

public class SettFolderStyle extends BaseSpinnerSetting<Folder> {

    public SettFolderStyle() {
        super(Folder.class, R.id.vFolderStyle, R.id.setFolderStyleDefault, R.id.setFolderStyleCustom, R.id.setFolderStyleUseCustom, R.string.folder_style, null, FolderStyle.getSpinnerItems());
    }

    @Override
    public int toSelectionIndex(int value) {
        // The id selects the enum constant, and its ordinal is the spinner position. For example,
        // the first declared style is position 0.
        return FolderStyle.getById(value).ordinal();
    }

    @Override
    public int fromSelectionIndex(int index) {
        // Reverses toSelectionIndex, so a chosen position is stored as that style's id.
        return FolderStyle.getByIndex(index).getId();
    }

    @Override
    public Integer loadValue(Folder item, boolean useGlobal) {
        // Returns the raw style id, not a spinner position. toSelectionIndex converts it for
        // display.
        return useGlobal ? MainApp.getPrefs().folderDisplayType() : item.getDisplayType();
    }

    @Override
    public void storeValue(Folder item, boolean useGlobal, Integer value) {
        if (useGlobal)
            MainApp.getPrefs().folderDisplayType(value);
        else
            item.setDisplayType(value);
    }

    @Override
    public boolean hasValue(Folder item) {
        return item.isDisplayTypeCustom();
    }

    @Override
    public void saveValue(Folder item, boolean useGlobal) {
        // Sets the folder's custom flag to the passed boolean. The style id is written only by
        // storeValue.
        item.setDisplayTypeCustom(useGlobal);
    }

    @Override
    public void addMultiSettingForIds(int identifier, FragmentActivity activity, long globalId, long itemId, long parentItemId) {
        // The event carries only itemId and flags (true, false). The other arguments are unused.
        BusProvider.getInstance().post(new UpdateSidebarEvent(itemId).setFlags(true, false));
    }
}
