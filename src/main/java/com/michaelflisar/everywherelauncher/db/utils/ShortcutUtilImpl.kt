/*
 * Launches stored shortcut items and runs the legacy flow in which another app creates a shortcut
 * through ACTION_CREATE_SHORTCUT and returns it in its result extras. startSetupShortcut saves
 * where the new shortcut should go (sidebar, position, folder, package) in fields of this object.
 * It then starts the other app's activity, and handleSetupShortcutResult reads those same fields
 * when the result arrives. The two calls must therefore be paired: a second setup started before
 * the first result comes back overwrites the stored target. The result handler reports its outcome
 * as a pair of created item and error text, with at most one of them set.
 */
package com.michaelflisar.everywherelauncher.db.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.graphics.Bitmap
import android.os.Build
import android.util.Pair

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.michaelflisar.dialogs.classes.textOf
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.PhoneUtilProvider
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.db.R
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.db.events.FolderItemCreatedEvent
import com.michaelflisar.everywherelauncher.db.events.ItemCreatedEvent
import com.michaelflisar.everywherelauncher.db.events.SidebarItemCreatedEvent
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.FeedbackProvider
import com.michaelflisar.everywherelauncher.db.providers.IShortcutUtil
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L2

internal object ShortcutUtilImpl : IShortcutUtil {

    /**
     * Request code for the PendingIntent built in startShortcut; unrelated to the two result codes
     * below.
     */
    private const val REQUEST_CODE_START_ACTIVITY = 0
    /**
     * Both codes are matched in handleSetupShortcutResult; startSetupShortcut itself launches with
     * SHORTCUT_REQUEST_INSTALL.
     */
    private const val SHORTCUT_REQUEST_SETUP = 30
    private const val SHORTCUT_REQUEST_INSTALL = 31

    override fun startShortcut(context: Context, item: IDBShortcut) {
        var start = true
        val intent = item.getShortcutItemIntent()
        // Assigning flags replaces any flags the stored intent carried; NEW_TASK is needed when
        // the context is not an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // optionally start via a PendingIntent, falling back to startActivity if it was cancelled
        if (PrefManager.prefs.useStartAppsInstantWorkaround()) {
            val intent2 =
                PendingIntent.getActivity(context, REQUEST_CODE_START_ACTIVITY, intent, 0)
            try {
                intent2.send()
                // Cleared only when send succeeds, so a cancelled PendingIntent falls through to
                // startActivity.
                start = false
            } catch (e: PendingIntent.CanceledException) {
                L2.log(e)
            }
        }

        // Standard
        if (start) {
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                L2.log(e)

                // A null item name becomes an empty string in the feedback.
                FeedbackProvider.instance.showFeedback(item.getName() ?: "", false)
            } catch (e: Exception) {
                L2.log(e)

                FeedbackProvider.instance.showErrorMessage(
                    R.string.error_info_dialog_title,
                    context.getString(R.string.error_starting_shortcut, e.message)
                )
            }
        }

        // Runs after every launch attempt, whether it succeeded or failed.
        PhoneUtilProvider.instance.dial()
    }

    // --------------------
    // Shortcuts
    // --------------------

    private var sidebarSetup: Boolean = false
    /**
     * Target context saved by startSetupShortcut and read later by handleSetupShortcutResult.
     */
    private var sidebarId: Long? = null
    private var sidebarX: Int? = null
    private var sidebarY: Int? = null
    private var folderId: Long? = null
    private var targetPackage: String? = null

    fun startSetupShortcut(
        activity: FragmentActivity,
        fragment: Fragment?,
        sidebarSetup: Boolean,
        sidebarId: Long?,
        sidebarX: Int?,
        sidebarY: Int?,
        folderId: Long?,
        packageName: String,
        activityName: String
    ) {
        // Saved before launching because the result arrives in a separate callback that has only
        // the request code and data.
        this.sidebarSetup = sidebarSetup
        this.sidebarId = sidebarId
        this.sidebarX = sidebarX
        this.sidebarY = sidebarY
        this.folderId = folderId
        this.targetPackage = packageName

        val name = ComponentName(packageName, activityName)
        val setupIntent = Intent(Intent.ACTION_CREATE_SHORTCUT)
        setupIntent.addCategory(Intent.CATEGORY_DEFAULT)
        setupIntent.component = name

        L2.log("setupShortcut")
        try {
            if (fragment != null)
                // The fragment is used when present, so that the result reaches the fragment's
                // onActivityResult rather than the activity's.
                fragment.startActivityForResult(setupIntent, SHORTCUT_REQUEST_INSTALL)
            else
                activity.startActivityForResult(setupIntent, SHORTCUT_REQUEST_INSTALL)
        } catch (ex: SecurityException) {
            // A SecurityException, for example from an activity that cannot be started by this
            // app, is shown to the user as a dialog with the exception message instead of
            // propagating.
            val info = DialogInfo(
                -1,
                textOf(R.string.error_info_dialog_title),
                textOf(
                    activity.getString(
                        R.string.error_info_dialog_text,
                        ex.message
                    )
                )
            )

            val cfg = info.create()
            cfg.show(activity)
        }
    }

    fun handleSetupShortcutResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Pair<IDBShortcut?, String?> {
        var item: IDBShortcut? = null
        var error: String? = null
        L2.log("handleSetupShortcutResult: requestCode = %d | resultCode = %d", requestCode, resultCode)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SHORTCUT_REQUEST_SETUP) {
                // A result under the setup code is launched again under the install code, so the
                // next result goes to the install branch below.
                activity.startActivityForResult(data, SHORTCUT_REQUEST_INSTALL)
            } else if (requestCode == SHORTCUT_REQUEST_INSTALL) {
                var x: Int? = null
                var y: Int? = null
                var setupId: Long? = null
                var type = ParentType.Folder
                if (sidebarSetup) {
                    // With a folder, the fallback position is the folder's current item count,
                    // which places the item after the existing ones. Example: 3 items gives x = y
                    // = 3 when no sidebar coordinates were stored. Without a folder it is -1.
                    var dummyPositioning = if (folderId != null) RxDBDataManagerImpl
                        .itemsManager
                        .getFolderItems(folderId!!,
                            FolderSorter
                        )
                        .size else -1
                    x = this.sidebarX ?: dummyPositioning
                    y = this.sidebarY ?: dummyPositioning
                    // The parent id falls back to folderId when no sidebar id was stored.
                    setupId = this.sidebarId ?: folderId
                }
                // The parent type depends only on sidebarId, not on sidebarSetup; it stays Folder
                // otherwise.
                if (sidebarId != null)
                    type = ParentType.Sidebar

                // A legacy shortcut returns the intent to launch under EXTRA_SHORTCUT_INTENT.
                var o: Intent? = data?.extras?.get(Intent.EXTRA_SHORTCUT_INTENT) as Intent?

                if (o == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On Android O and later, an app that answers with a pin request instead of a
                    // legacy intent is reported as an error and not converted.
                    var o2 = data?.extras?.get(LauncherApps.EXTRA_PIN_ITEM_REQUEST)
                    if ((o2 as LauncherApps.PinItemRequest?) != null) {
                        L2.logError("pinItemRequest found!")
                        error = activity.getString(R.string.error_shortcut_pin_item_request)
                    }
                }

                if (error == null) {
                    if (o == null) {
                        L2.logError("IntentShortcut == null")
                        error = activity.getString(R.string.error_shortcut_no_intent)
                    } else {
                        // A non-null o implies data and its extras exist, so these !! cannot throw
                        // here.
                        val bundle = data!!.extras!!

                        val bitmap: Bitmap? = bundle.get(Intent.EXTRA_SHORTCUT_ICON) as Bitmap?
                        val iconResource: Intent.ShortcutIconResource? = bundle.get(Intent.EXTRA_SHORTCUT_ICON_RESOURCE) as Intent.ShortcutIconResource?
                        val name = bundle.getString(Intent.EXTRA_SHORTCUT_NAME)

                        // The !! on targetPackage and name throw if setup was never started or if
                        // the result has no EXTRA_SHORTCUT_NAME.
                        item = DBManagerProvider.instance.createShortcut(
                            setupId,
                            x,
                            y,
                            0,
                            0,
                            0,
                            0,
                            type,
                            targetPackage!!,
                            name!!,
                            o,
                            bitmap,
                            iconResource
                        )

                        if (sidebarSetup) {
                            // The item is written to the database here only during sidebar setup;
                            // otherwise it is just returned to the caller.
                            RxDBUpdateManagerImpl.insertItem(item)
                        }

                        // type is only ever Sidebar or Folder at this point, given how it is
                        // assigned above.
                        when (type) {
                            ParentType.Sidebar -> EventManagerProvider.eventManager.post(
                                SidebarItemCreatedEvent(
                                    sidebarId,
                                    sidebarX,
                                    sidebarY,
                                    item,
                                    sidebarSetup
                                )
                            )
                            ParentType.Folder -> EventManagerProvider.eventManager.post(
                                FolderItemCreatedEvent(
                                    folderId,
                                    item
                                )
                            )

                            else -> throw TypeNotHandledException()
                        }
                        // The generic creation event is posted after the type-specific one.
                        EventManagerProvider.eventManager.post(ItemCreatedEvent(item))
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED &&
            (requestCode == SHORTCUT_REQUEST_SETUP || requestCode == SHORTCUT_REQUEST_INSTALL)
        ) {
            // A cancellation under either code returns a null item with this text. Any other
            // result code, or an unknown request code, returns null for both.
            error = "Cancelled!"
        }
        return Pair(item, error)
    }

}
