/*
 * Reacts to package install, update and removal broadcasts. handlePackageChange sorts each change
 * by its added, removed and replacing flags and hands it to one of three private handlers, then
 * asks the sidebar to redraw through the bus. Installs and removals update the loaded phone data
 * only when it is present. An install then follows the user's new-app preference, and a removal
 * deletes each stored item loaded for that package. Updates are only logged.
 */
package com.valdano.everywherelauncher.managers;

import android.content.Context;

import com.valdano.everywherelauncher.activities.NewAppFoundActivity;
import com.valdano.everywherelauncher.bus.BusManager;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData;
import com.michaelflisar.everywherelauncher.data.RxDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.enums.NewAppMode;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItemWithPackage;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.lumberjack.L2;

import java.util.List;

public class AppInstallDeinstallManager {

    // ------------------
    // Broadcast
    // ------------------


    public static void handlePackageChange(Context context, boolean packageAdded, boolean packageRemoved, Boolean replacing, ILoadedPhoneData phoneData, String packageName) {
        // Starts true and is cleared for updates and for unmatched broadcasts, so only an install
        // or an uninstall triggers a redraw.
        boolean updateSidebar = true;
        if (packageAdded) { // installiert/updated
            // A null replacing is treated like false, so only an explicit true is handled as an
            // update.
            if (replacing != null && replacing) { // update
                handleUpdate(context, phoneData, packageName);
                updateSidebar = false;
            } else {
                handleInstall(context, phoneData, packageName);
            }
        } else if (packageRemoved && (replacing == null || !replacing)) {
            handleUninstall(context, phoneData, packageName);
        } else {
            // Reached for a removal flagged as replacing and when neither flag is set; no handler
            // runs and no redraw is posted.
            updateSidebar = false;
        }

        // No redraw without loaded phone data: an uninstall while phoneData is null still deletes
        // the stored items but posts no UpdateSidebarView.
        if (updateSidebar && phoneData != null) {
            BusManager.post(new UpdateSidebarView(-1, true, false, true, -1));
        }
    }


    // ------------
    // events
    // ------------


    private static void handleInstall(Context context, ILoadedPhoneData phoneData, String packageName) {
        // handle it or provide a notification
        if (phoneData != null) {
            RxDataManagerImpl.INSTANCE.onPackageInstalled(packageName);
        }
        L2.a("MainApp installiert: %s", packageName);
        // Maps the stored mode id to a NewAppMode. Dialog shows a dialog, Notification shows a
        // notification, AutoAdd adds the app without asking, and any other mode leaves the install
        // with no further action.
        switch (EnumUtil.INSTANCE.getById(NewAppMode.values(), PrefManager.INSTANCE.getPrefs().newAppModeId())) {
            case Dialog:
                NewAppFoundActivity.showDialog(context, packageName);
                break;
            case Notification:
                NewAppFoundActivity.showNotification(context, packageName);
                break;
            case AutoAdd:
                NewAppFoundActivity.autoAddApp(context, packageName);
                break;
            default:
                break;
        }
    }

    private static <T extends ISidebarItem & ISidebarItemWithPackage> void handleUninstall(Context context, ILoadedPhoneData phoneData, String packageName) {
        if (phoneData != null) {
            RxDataManagerImpl.INSTANCE.onPackageRemoved(packageName);
        }
        L2.a("App deinstalliert: %s", packageName);

        if (packageName != null) {
            // blockingGet blocks the calling thread until the load finishes. The raw-list double
            // cast reinterprets the loaded items as IFolderOrSidebarItem so their parent data can
            // be read.
            List<IFolderOrSidebarItem> sidebarItems = (List<IFolderOrSidebarItem>) (List) RxDBDataManagerImpl.INSTANCE.getItemManager().loadByPackage(packageName, true).blockingGet();
            for (IFolderOrSidebarItem item : sidebarItems) {
                // just to make sure ;)
                if (item.getParentId() == null) {
                    L2.b("WTF - Sidebar Item ohne Parent gefunden!");
                    RxDBUpdateManagerImpl.INSTANCE.deleteItems(item);
                    continue;
                }
                // Sidebar and folder children are both deleted; any other parent type leaves the
                // item in place.
                switch (item.getParentType()) {
                    case Sidebar:
                        RxDBUpdateManagerImpl.INSTANCE.deleteItems(item); // just delete it
                        break;
                    case Folder:
                        RxDBUpdateManagerImpl.INSTANCE.deleteItems(item); // just delete it
                        break;
                }
            }
        }
    }

    private static void handleUpdate(Context context, ILoadedPhoneData phoneData, String packageName) {
        L2.a("MainApp updated - PackageName: %s", packageName);
    }
}
