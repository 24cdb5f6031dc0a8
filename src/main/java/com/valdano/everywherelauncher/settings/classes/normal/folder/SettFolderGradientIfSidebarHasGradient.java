/*
 * Per-folder on/off setting for using a gradient when the sidebar has one, with an app-wide
 * default. The useGlobal argument decides the target: when true, loadValue and storeValue use the
 * shared preference; when false, they use the given Folder's own field. A separate per-folder
 * flag, read by hasValue and written by saveValue, records whether the folder is customised. Edits
 * end with an UpdateSidebarEvent posted for the item id.
 */
package com.valdano.everywherelauncher.settings.classes.normal.folder;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.base.custom.BaseBooleanSetting;

public class SettFolderGradientIfSidebarHasGradient extends BaseBooleanSetting<Folder> {

    public SettFolderGradientIfSidebarHasGradient() {
        super(Folder.class,
                R.id.vFolderUseGradientIfSidebarHasGradient,
                R.id.setFolderUseGradientIfSidebarHasGradientDefault,
                R.id.setFolderUseGradientIfSidebarHasGradientCustum,
                R.id.setFolderUseGradientIfSidebarHasGradientUseCustum,
                R.string.settings_folder_use_gradient_if_sidebar_has_gradient,
                null);
        setSortIndex(R.string.settings_folder_use_gradient_if_sidebar_has_gradient_extra);
    }

    @Override
    public Boolean loadValue(Folder item, boolean useGlobal) {
        // Example: with useGlobal false this returns the folder's own field even if its custom
        // flag is off. Checking hasValue first is up to the caller.
        return useGlobal ? MainApp.getPrefs().sidebarFolderUseGradientIfSidebarHasGradient() : item.getUseGradientIfSidebarHasGradient();
    }

    @Override
    public void storeValue(Folder item, boolean useGlobal, Boolean value) {
        // Writes to exactly one place. The global preference and the folder field never change
        // together in one call.
        if (useGlobal)
            MainApp.getPrefs().sidebarFolderUseGradientIfSidebarHasGradient(value);
        else
            item.setUseGradientIfSidebarHasGradient(value);
    }

    @Override
    public boolean hasValue(Folder item) {
        // Reflects only the custom flag, not the stored boolean value.
        return item.isUseGradientIfSidebarHasGradientCustom();
    }

    @Override
    public void saveValue(Folder item, boolean useGlobal) {
        // The passed boolean becomes the folder's custom flag unchanged.
        item.setUseGradientIfSidebarHasGradientCustom(useGlobal);
    }

    @Override
    public void addMultiSettingForIds(int identifier, FragmentActivity activity, long globalId, long itemId, long parentItemId) {
        // The event targets only itemId with flags (true, false). The other arguments are ignored.
        BusProvider.getInstance().post(new UpdateSidebarEvent(itemId).setFlags(true, false));
    }
}
