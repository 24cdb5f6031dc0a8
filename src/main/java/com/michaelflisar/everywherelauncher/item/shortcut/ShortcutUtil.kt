/*
 * Runs the create-shortcut flow as a helper that writes the result to the database and also
 * returns it. setupShortcut saves the target sidebar or folder, the position, the package and the
 * update mode in private fields, then launches the app's ACTION_CREATE_SHORTCUT activity.
 * handleSetupShortcutResult reads those fields when the result comes back, creates the shortcut
 * through the DB manager and posts creation events. It returns a Pair of the shortcut and an error
 * message, so the caller can react at once. The fields are shared singleton state, so
 * setupShortcut must run before each result, and a second setup overwrites the first.
 */
package com.michaelflisar.everywherelauncher.item.shortcut

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.LauncherApps
import android.graphics.Bitmap
import android.os.Build
import android.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.classes.b
import com.michaelflisar.dialogs.interfaces.DialogFragment
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.db.events.FolderItemCreatedEvent
import com.michaelflisar.everywherelauncher.db.events.ItemCreatedEvent
import com.michaelflisar.everywherelauncher.db.events.SidebarItemCreatedEvent
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.item.R
import com.michaelflisar.lumberjack.L

object ShortcutUtil {

    // request code 30 forwards its result intent to request code 31, which delivers the created shortcut
    fun handleSetupShortcutResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Pair<IDBShortcut?, String?> {
        L.i { "handleSetupShortcutResult: requestCode = $requestCode | resultCode = $resultCode" }

        // Stays null on every path that does not reach creation, so the returned Pair then carries
        // only an error message or nothing.
        var shortcut: IDBShortcut? = null
        when (resultCode) {
            Activity.RESULT_OK -> {

                when (requestCode) {
                    30 -> {
                        // wir starten jetzt die echte Shortcut Activity und warten auf diese Ergebnisse...
                        val forwardIntent = data?.let { toExternalActivityIntent(activity, it) }
                        if (forwardIntent == null) {
                            L.d { "Shortcut activity intent rejected" }
                            return Pair(null, activity.getString(R.string.error_shortcut_no_intent))
                        }
                        // After forwarding, this call falls through and returns Pair(null, null);
                        // the shortcut itself arrives later under request code 31.
                        activity.startActivityForResult(forwardIntent, 31)
                    }
                    31 -> {
                        val sidebarPosX: Int?
                        val sidebarPosY: Int?
                        val parentId: Long?
                        val parentType: ParentType
                        // In update mode a missing position falls back to the folder's current
                        // item count. For example, a folder with 4 items and posX null gives
                        // sidebarPosX 4; with no folderId the fallback is -1. parentId prefers
                        // sidebarId over folderId.
                        if (updateExisting) {
                            val folderItemCount = if (folderId != null) RxDBDataManagerProvider.get().loadFolderItemsById(folderId!!, FolderSorter).size else -1
                            sidebarPosX = posX ?: folderItemCount
                            sidebarPosY = posY ?: folderItemCount
                            parentType = if (sidebarId != null) ParentType.Sidebar else ParentType.Folder
                            parentId = sidebarId ?: folderId
                        } else {
                            sidebarPosX = null
                            sidebarPosY = null
                            parentType = if (sidebarId != null) ParentType.Sidebar else ParentType.Folder
                            parentId = null
                        }

                        // A missing launch intent ends with an error message and no database
                        // write, and a PinItemRequest result on Android O and later gets its own
                        // message.
                        var intentShortcut: Intent? =
                            data?.extras?.get(Intent.EXTRA_SHORTCUT_INTENT) as Intent?
                        if (intentShortcut == null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val pinitemRequest =
                                    data?.extras?.get(LauncherApps.EXTRA_PIN_ITEM_REQUEST) as LauncherApps.PinItemRequest?
                                if (pinitemRequest != null) {
                                    L.d { "pinItemRequest found!" }
                                    return Pair(null, activity.getString(R.string.error_shortcut_pin_item_request))
                                }
                            }

                            L.d { "IntentShortcut == null" }
                            return Pair(null, activity.getString(R.string.error_shortcut_no_intent))
                        }

                        // The icon may arrive as a bitmap, as a resource reference or as neither.
                        // Here the name extra must be present, and shortcutPackageName must have
                        // been set by setupShortcut, because both are unwrapped with !!.
                        val icon: Bitmap? = data!!.extras!!.get(Intent.EXTRA_SHORTCUT_ICON) as Bitmap?
                        val iconRes: Intent.ShortcutIconResource? =
                            data.extras!!.get(Intent.EXTRA_SHORTCUT_ICON_RESOURCE) as Intent.ShortcutIconResource?
                        val name: String? = data.extras!!.getString(Intent.EXTRA_SHORTCUT_NAME)
                        shortcut = DBManagerProvider.instance.createShortcut(
                            parentId,
                            sidebarPosX,
                            sidebarPosY,
                            0,
                            0,
                            0,
                            0,
                            parentType,
                            shortcutPackageName!!,
                            name!!,
                            intentShortcut,
                            icon,
                            iconRes
                        )
                        // Only in update mode is the created item also passed to the update
                        // manager.
                        if (updateExisting) {
                            RxDBUpdateManagerProvider.get().updateItem(shortcut, false)
                        }

                        // Sidebar receivers get the raw posX and posY from setup, not the fallback
                        // values computed above; folder receivers get only the folder id and the
                        // shortcut.
                        when (parentType) {
                            ParentType.Sidebar -> EventManagerProvider.eventManager.post(
                                SidebarItemCreatedEvent(
                                    sidebarId,
                                    posX,
                                    posY,
                                    shortcut,
                                    updateExisting
                                )
                            )
                            ParentType.Folder -> EventManagerProvider.eventManager.post(
                                FolderItemCreatedEvent(
                                    folderId,
                                    shortcut
                                )
                            )
                            else -> throw TypeNotHandledException()
                        }
                        // ItemCreatedEvent is posted for every created shortcut, in addition to
                        // the event for its parent type.
                        EventManagerProvider.eventManager.post(ItemCreatedEvent(shortcut))
                    }
                }
            }
            // Cancelling request code 30 or 31 returns the fixed text "Cancelled!". Any other
            // combination of request code and result code returns Pair(null, null).
            Activity.RESULT_CANCELED -> {
                if (requestCode == 30 || requestCode == 31) {
                    return Pair(shortcut, "Cancelled!")
                }
            }
        }
        return Pair(shortcut, null)
    }

    /**
     * Returns null when the intent resolves to nothing or to this app. Otherwise it returns a copy
     * pinned to the resolved component, with the four URI grant bits cleared and all other flags
     * kept.
     */
    private fun toExternalActivityIntent(activity: Activity, intent: Intent): Intent? {
        val target = intent.resolveActivity(activity.packageManager) ?: return null
        if (target.packageName == activity.packageName) {
            return null
        }
        val result = Intent(intent)
        result.component = target
        result.flags = result.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
        return result
    }

    /**
     * Setup state written by setupShortcut and read only by the code-31 branch; whether sidebarId
     * is set decides between a Sidebar and a Folder parent.
     */
    private var sidebarId: Long? = null
    private var posX: Int? = null
    private var posY: Int? = null
    private var folderId: Long? = null
    private var shortcutPackageName: String? = null
    /**
     * When true, this enables the position fallback, the parent id and the update-manager call in
     * the result handler.
     */
    private var updateExisting = false

    fun setupShortcut(
        activity: FragmentActivity,
        fragment: Fragment?,
        updateExisting: Boolean,
        sidebarId: Long?,
        posX: Int?,
        posY: Int?,
        folderId: Long?,
        packageName: String,
        activityName: String
    ) {
        this.updateExisting = updateExisting
        this.sidebarId = sidebarId
        this.posX = posX
        this.posY = posY
        this.folderId = folderId
        this.shortcutPackageName = packageName

        val componentName = ComponentName(packageName, activityName)
        val showNewFreeShortcutPicker = Intent(Intent.ACTION_CREATE_SHORTCUT)
        showNewFreeShortcutPicker.addCategory(Intent.CATEGORY_DEFAULT)
        showNewFreeShortcutPicker.component = componentName

        L.i { "setupShortcut" }
        try {
            // Starting from the fragment delivers the result to that fragment; otherwise the
            // activity receives it. Either way, code 31 skips the forwarding step.
            if (fragment != null)
                fragment.startActivityForResult(showNewFreeShortcutPicker, 31)
            else
                activity.startActivityForResult(showNewFreeShortcutPicker, 31)
        } catch (e: SecurityException) {
            // A target the app may not launch, or one that cannot be found, is reported in the
            // same info dialog together with the exception message.
            DialogFragment.r2(DialogInfo(-1, a(R.string.error_info_dialog_title), b(activity.getString(R.string.error_info_dialog_text, e.message))).d(), activity)
        } catch (e: ActivityNotFoundException) {
            DialogFragment.r2(DialogInfo(-1, a(R.string.error_info_dialog_title), b(activity.getString(R.string.error_info_dialog_text, e.message))).d(), activity)
        }
    }
}
