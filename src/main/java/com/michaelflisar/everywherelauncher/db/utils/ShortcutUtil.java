/*
 * Launches stored shortcuts, runs the system create-shortcut flow that adds new ones to a sidebar
 * or folder, and builds a shortcut icon with a handle overlay. The flow needs a fixed order of
 * calls: startSetupShortcut saves the target into static fields and starts the creator activity
 * with request code 31. The caller must then pass the activity result to
 * handleSetupShortcutResult, which reads those fields to place, create, optionally insert and
 * announce the shortcut. Because the state is static, only one setup can be pending; starting
 * another overwrites the first target.
 */
package com.michaelflisar.everywherelauncher.db.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.PhoneUtilProvider;
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException;
import com.michaelflisar.everywherelauncher.db.R;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.ParentType;
import com.michaelflisar.everywherelauncher.db.events.FolderItemCreatedEvent;
import com.michaelflisar.everywherelauncher.db.events.ItemCreatedEvent;
import com.michaelflisar.everywherelauncher.db.events.SidebarItemCreatedEvent;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.DialogUtilProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.lumberjack.L2;

public class ShortcutUtil {

    /**
     * Target of the pending setup, written by startSetupShortcut and read by
     * handleSetupShortcutResult; the values are never cleared, so a later result reuses the last
     * ones.
     */
    private static Long sidebarId;
    private static Integer sidebarX;
    private static Integer sidebarY;
    private static Long folderId;
    private static boolean isSetupMode;
    private static String packageName;

    /**
     * Starts the shortcut's intent in a new task; launch failures are logged and turned into
     * dialogs rather than thrown, and onItemLaunched is reported even after a caught failure.
     */
    public static void launchShortcut(Context context, IDBShortcut shortcut) {
        Intent intent = shortcut.getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // with the workaround enabled the shortcut is started via a PendingIntent, a direct start is the fallback
        boolean useFallback = true;
        if (PrefManager.INSTANCE.getPrefs().useStartAppsInstantWorkaround()) {
            // Uses request code 0 and flags 0; only a CanceledException from send is caught, which
            // leaves useFallback true so the direct start below is tried.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            try {
                pendingIntent.send();
                useFallback = false;
            } catch (PendingIntent.CanceledException e) {
                L2.a(e);
            }
        }

        if (useFallback) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A missing target activity opens the shortcut dialog for this shortcut, while any
                // other exception shows a generic error containing its message.
                L2.a(e);
                DialogUtilProvider.INSTANCE.getInstance().showShortcutDialog(shortcut);
            } catch (Exception e) {
                L2.a(e);
                DialogUtilProvider.INSTANCE.getInstance().showErrorDialog(R.string.error_info_dialog_title, context.getString(R.string.error_starting_shortcut, e.getMessage()));
            }
        }
        PhoneUtilProvider.INSTANCE.getInstance().onItemLaunched();
    }

    /**
     * Both the Fragment and the Activity path use request code 31; f is preferred when non-null,
     * so the result is delivered to the fragment. The six target values are stored before
     * launching because handleSetupShortcutResult needs them once the result comes back.
     */
    public static void startSetupShortcut(final FragmentActivity activity, final Fragment f, final boolean isSetupMode, @Nullable final Long sidebarId, @Nullable final Integer sidebarX, @Nullable final Integer sidebarY, @Nullable final Long folderId, String packageName, String className) {

        ShortcutUtil.isSetupMode = isSetupMode;
        ShortcutUtil.sidebarId = sidebarId;
        ShortcutUtil.sidebarX = sidebarX;
        ShortcutUtil.sidebarY = sidebarY;
        ShortcutUtil.folderId = folderId;
        ShortcutUtil.packageName = packageName;

        // The creator is addressed explicitly by package and class, so the intent goes straight to
        // that component.
        final ComponentName componentName = new ComponentName(packageName, className);

        Intent myIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        myIntent.addCategory(Intent.CATEGORY_DEFAULT);
        myIntent.setComponent(componentName);

        L2.a("setupShortcut");
        try {
            // request code 31: result of the shortcut setup
            if (f != null)
                f.startActivityForResult(myIntent, 31);
            else
                activity.startActivityForResult(myIntent, 31);
        } catch (SecurityException e) {
            // Only SecurityException is caught here; it is shown in a dialog with an OK button
            // only and result code -1, and other exceptions propagate.
            DialogUtilProvider.INSTANCE.getInstance().showDialogWithOptions(activity, -1, R.string.error_info_dialog_title, activity.getString(R.string.error_info_dialog_text, e.getMessage()), R.string.ok, null, null, null, null);
        }
    }

    /**
     * Returns the created shortcut and an error message as a pair: (shortcut, null) on success,
     * (null, message) when the result lacks a shortcut intent, (null, "Cancelled!") when request
     * 30 or 31 is cancelled, and (null, null) otherwise, including the relaunch for request 30.
     */
    public static Pair<IDBShortcut, String> handleSetupShortcutResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        L2.a("handleSetupShortcutResult: requestCode = %d | resultCode = %d", requestCode, resultCode);
        if (resultCode == Activity.RESULT_OK) {
            // Request 30 relaunches the returned intent under code 31, so the shortcut itself
            // arrives in a second call to this method.
            if (requestCode == 30) {
                // try to retrieve the shortcut output
                activity.startActivityForResult(intent, 31);
            } else if (requestCode == 31) {

                Long id = null;
                Integer x = null;
                Integer y = null;
                // Outside setup mode id, x and y stay null. In setup mode a folder target appends
                // the item: a folderId of 5 holding 3 items gives position 3, so x = y = 3 and id
                // = 5. Given sidebar coordinates override position, and sidebarId overrides
                // folderId.
                if (isSetupMode) {
                    int position = -1;
                    if (folderId != null)
                        position = RxDBDataManagerImpl.INSTANCE.getFolderItemManager().getItems(folderId, FolderSorter.INSTANCE).size(); // Neue Position am Ende der aktuellen Position
                    x = sidebarX != null ? sidebarX : position;
                    y = sidebarY != null ? sidebarY : position;
                    id = sidebarId != null ? sidebarId : folderId;
                }

                // A non-null sidebarId selects the sidebar parent; every other case, even with no
                // folder set, is treated as a folder.
                ParentType type = sidebarId != null ? ParentType.Sidebar : ParentType.Folder;
                final Bundle extras = intent.getExtras();
                final Intent intentShortcut = (Intent) extras.get(Intent.EXTRA_SHORTCUT_INTENT);
                // Without the launch intent no shortcut can be stored, so the error text is
                // returned before anything is created.
                if (intentShortcut == null) {
                    L2.b("IntentShortcut == null");
                    return new Pair<>(null, activity.getString(R.string.error_shortcut_no_intent));
                }
                // The icon can arrive as a bitmap or as an icon resource; both are passed on, and
                // a missing one is null.
                final Bitmap bitmap = (Bitmap) extras.get(Intent.EXTRA_SHORTCUT_ICON);
                final Intent.ShortcutIconResource shortcutIconResource = (Intent.ShortcutIconResource) extras.get(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
                String name = extras.getString(Intent.EXTRA_SHORTCUT_NAME);
                // packageName is the creator's package saved by startSetupShortcut, not one read
                // from the result.
                final IDBShortcut shortcut = DBManagerProvider.INSTANCE.getInstance().createShortcut(id, x, y, 0, 0, 0, 0, type, packageName, name, intentShortcut, bitmap, shortcutIconResource);
                // Only setup mode inserts the shortcut through the update manager here.
                if (isSetupMode) {
                    RxDBUpdateManagerImpl.INSTANCE.insert(shortcut);
                }
                // A parent-specific event is posted first, then the general ItemCreatedEvent; the
                // sidebar event carries the raw sidebar coordinates and the setup flag, not the
                // computed x and y.
                switch (type) {
                    case Sidebar:
                        EventManagerProvider.INSTANCE.getEventManager().post(new SidebarItemCreatedEvent(sidebarId, sidebarX, sidebarY, shortcut, isSetupMode));
                        break;
                    case Folder:
                        EventManagerProvider.INSTANCE.getEventManager().post(new FolderItemCreatedEvent(folderId, shortcut));
                        break;
                    default:
                        throw new TypeNotHandledException();
                }
                EventManagerProvider.INSTANCE.getEventManager().post(new ItemCreatedEvent(shortcut));
                return new Pair<>(shortcut, null);
            }
        } else {
            if (resultCode == Activity.RESULT_CANCELED && (requestCode == 30 || requestCode == 31))
                return new Pair<>(null, "Cancelled!");
        }
        return new Pair<>(null, null);
    }

    /**
     * Scales the shortcut base icon to the system app icon size and draws the trigger's handle
     * icon on it, keeping the proportions of the 192 px design. For a 48 px icon the handle is
     * 48*88/192 = 22 px, drawn at x = 14 (14.5 truncated) and y = 21.
     */
    public static Bitmap createShortcutIcon(HandleTrigger trigger) {
        int rawSize = (int) AppProvider.INSTANCE.getApp().getDimension(android.R.dimen.app_icon_size);

        // size and offsets of the handle icon, relative to a 192px shortcut icon
        float shortcutIconRawSize = 192f;
        float handleIconRawSize = 88f;
        float handleYRawOffset = 84f;
        float handleXRawOffset = 58f;

        float handleIconSize = rawSize * handleIconRawSize / shortcutIconRawSize;
        float handleIconXOffset = rawSize * handleXRawOffset / shortcutIconRawSize;
        float handleIconYOffset = rawSize * handleYRawOffset / shortcutIconRawSize;

        Bitmap b = BitmapFactory.decodeResource(AppProvider.INSTANCE.getApp().getContext().getResources(), R.drawable.icon_shortcut);
        Bitmap bScaled = Bitmap.createScaledBitmap(b, rawSize, rawSize, true);
        Bitmap bHandle = BitmapFactory.decodeResource(AppProvider.INSTANCE.getApp().getContext().getResources(), trigger.getIconRes());
        Bitmap bHandleScaled = Bitmap.createScaledBitmap(bHandle, (int)handleIconSize, (int)handleIconSize, true);

        Bitmap bmOverlay = Bitmap.createBitmap(rawSize, rawSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bScaled, 0, 0, null);
        canvas.drawBitmap(bHandleScaled, (int)handleIconXOffset, (int) (handleIconYOffset), null);

        // The decoded and scaled sources are recycled once drawn; only the new overlay bitmap
        // survives and is returned to the caller.
        b.recycle();
        bScaled.recycle();
        bHandle.recycle();
        bHandleScaled.recycle();

        return bmOverlay;
    }
}
