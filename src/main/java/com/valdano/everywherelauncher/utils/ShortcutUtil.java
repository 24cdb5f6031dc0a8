/*
 * Starts another app's shortcut-creation activity, then turns its result into a stored shortcut
 * attached to a sidebar item or a folder. It also builds a shortcut's icon and launches a
 * shortcut. setupShortcut must run before handleSetupShortcutResult, because it stores the target
 * parent, position and package in static fields that the result handler reads. Only one setup can
 * be pending at a time, since a new setup overwrites these fields.
 */
package com.valdano.everywherelauncher.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.FolderItemCreatedEvent;
import com.valdano.everywherelauncher.bus.events.SidebarItemCreatedEvent;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.ShortcutEntrySpec;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.lumberjack.L;

public class ShortcutUtil {

    // ----------------------
    // Variables
    // ----------------------

    private static boolean hasPendingParent = false;
    /**
     * These fields carry the pending target from setupShortcut to handleSetupShortcutResult. A
     * second setup call before the first result arrives replaces them.
     */
    private static Long sidebarItemId = null;
    private static Integer sidebarX = null;
    private static Integer sidebarY = null;
    private static Long folderId = null;
    private static String setupPackageName = null;

    // ----------------------
    // Methods
    // ----------------------

    // Icon is either a Bitmap or a ShortcutIconResource
    public static Drawable getShortcutIcon(Shortcut shortcut) {
        // A bitmap icon wins over an icon resource. If neither gives a drawable, including when a
        // lookup exception is swallowed below, the method returns null.
        Drawable shortcutIcon = null;
        Bitmap icon = ShortcutEntrySpec.getIconBitmap(shortcut);
        Intent.ShortcutIconResource dIcon = ShortcutEntrySpec.getIconResource(shortcut);
        L.a("icon = %s", icon != null ? icon : "NULL");
        if (icon != null) {
            shortcutIcon = new BitmapDrawable(icon);
        } else if (dIcon instanceof Intent.ShortcutIconResource) {
            try {
                PackageManager pkgmanager = MainApp.get().getPackageManager();
                Intent.ShortcutIconResource iconResource = (Intent.ShortcutIconResource) dIcon;
                Resources resources = pkgmanager.getResourcesForApplication(iconResource.packageName);
                // With null type and package, resourceName must be fully qualified. An unknown
                // name yields id 0, which makes getDrawable throw NotFoundException, so the result
                // stays null.
                int id = resources.getIdentifier(iconResource.resourceName, null, null);
                L.a("icon identifier is %s", iconResource.resourceName);
                shortcutIcon = resources.getDrawable(id);
            } catch (final PackageManager.NameNotFoundException e) {
            } catch (Resources.NotFoundException ex) {
            }
        }
        if (shortcutIcon == null)
            L.a("shortcutIcon == null");
        return shortcutIcon;
    }

    public static void handleSetupShortcutResult(Activity activity, int requestCode, int resultCode, Intent data) {

        ParentType parentType;
        Integer x = null;
        Integer y = null;
        Long parentId = null;

        L.a("handleSetupShortcutResult: requestCode = %d | resultCode = %d", requestCode, resultCode);

        // Cancelled or failed results, and request codes other than 30 and 31, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 30:
                    // start the returned intent to create the shortcut
                    activity.startActivityForResult(data, 31);
                    break;
                case 31:
                    // the result holds the created shortcut

                    if (hasPendingParent) {
                        // Without sidebar coordinates, both x and y become the folder's item
                        // count, which appends the item. For example, a folder holding 3 items
                        // gives x = 3 and y = 3. This path reads folderId.
                        x = sidebarX != null ? sidebarX : DBManager.getFolderItems(DBManager.getFolder(folderId), true, false).size();
                        y = sidebarY != null ? sidebarY : DBManager.getFolderItems(DBManager.getFolder(folderId), true, false).size();
                        parentId = sidebarItemId != null ? sidebarItemId : folderId;
                    }

                    // The parent type follows sidebarItemId even when hasPendingParent is false.
                    // In that case x, y and parentId stay null.
                    parentType = sidebarItemId != null ? ParentType.SidebarItem : ParentType.FolderItem;

                    // Reads the standard shortcut extras. Either icon extra may be absent, which
                    // leaves that variable null.
                    Intent info = (Intent) data.getExtras().get(Intent.EXTRA_SHORTCUT_INTENT);
                    Bitmap bitmap = (Bitmap) data.getExtras().get(Intent.EXTRA_SHORTCUT_ICON);
                    Intent.ShortcutIconResource dObject = (Intent.ShortcutIconResource) data.getExtras().get(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
                    String name = data.getExtras().getString(Intent.EXTRA_SHORTCUT_NAME);

                    Shortcut shortcut = DBManager.createShortcut(
                            hasPendingParent, parentId, x, y, 0, 0, 0, 0,
                            parentType, setupPackageName,
                            name, info, bitmap, dObject
                    );

                    // The event reuses the stored ids and coordinates, not the derived x and y.
                    // The default branch cannot be reached because parentType only takes two
                    // values above.
                    switch (parentType) {
                        case SidebarItem:
                            BusManager.post(new SidebarItemCreatedEvent(sidebarItemId, sidebarX, sidebarY, shortcut));
                            break;
                        case FolderItem:
                            BusManager.post(new FolderItemCreatedEvent(folderId, shortcut));
                            break;
                        default:
                            throw new TypeNotHandledException();
                    }
                    break;
            }
        }
    }

    public static void startShortcut(Context c, Shortcut shortcut) {
        try {
            Intent intent = ShortcutEntrySpec.getIntent(shortcut);
            // FLAG_ACTIVITY_NEW_TASK allows launching from a Context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            // A missing target activity shows the app-not-found message. Any other failure opens
            // the feedback screen with the exception message.
            L.b(ex);
            FeedbackUtil.showAppNotFoundError();
        } catch (Exception ex) {
            L.b(ex);
            FeedbackUtil.startFeedbackActivity(R.string.error_info_dialog_title, c.getString(R.string.error_starting_shortcut, ex.getMessage()));
        }
        // Runs after both a successful launch and a failed one.
        AppUtil.showUnlockScreen();
    }

    public static void setupShortcut(FragmentActivity c, boolean hasPendingParent, Long sidebarItemId, Integer sidebarX, Integer sidebarY, Long folderId, String packageName, String activityName) {

        // These values are read later by handleSetupShortcutResult in case 31.
        ShortcutUtil.hasPendingParent = hasPendingParent;
        ShortcutUtil.sidebarItemId = sidebarItemId;
        ShortcutUtil.sidebarX = sidebarX;
        ShortcutUtil.sidebarY = sidebarY;
        ShortcutUtil.folderId = folderId;
        setupPackageName = packageName;

        ComponentName cn = new ComponentName(
                packageName,
                activityName);
        Intent shortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        shortcutIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shortcutIntent.setComponent(cn);

        L.a("setupShortcut", new Object[0]);
        try {
            // Starting with code 31 directly sends the result to case 31, which creates the
            // shortcut and skips case 30. A SecurityException from starting the target activity is
            // shown to the user in an info dialog.
            c.startActivityForResult(shortcutIntent, 31);
        } catch (SecurityException ex) {
            DialogInfo.a(
                    -1,
                    MainApp.getPrefs().darkTheme(),
                    c.getString(R.string.error_info_dialog_text, ex.getMessage()),
                    null,
                    R.string.ok,
                    null,
                    null,
                    null
            ).a(c);
        }
    }
}
