/*
 * Drives the create-shortcut flow for one item by reporting results through the event manager.
 * addShortcut stores the target id and position in pendingSetupData and launches the chosen app's
 * ACTION_CREATE_SHORTCUT activity. handleActivityResult then turns the returned intent into a
 * ShortcutEvent that carries either shortcut data or an error string resource. Because this is a
 * singleton object, only one setup can be pending at a time, and a new addShortcut call replaces
 * the stored data. startShortcut launches the intent of a shortcut that is already stored.
 */
package com.michaelflisar.everywherelauncher.item.shortcut

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.LauncherApps
import android.graphics.Bitmap
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.classes.b
import com.michaelflisar.dialogs.interfaces.DialogFragment
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.core.interfaces.IPosData
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.PhoneUtilProvider
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.item.R
import com.michaelflisar.everywherelauncher.item.classes.ShortcutEvent
import com.michaelflisar.everywherelauncher.item.classes.ShortcutSetupData
import com.michaelflisar.everywherelauncher.item.providers.IShortcutManager
import com.michaelflisar.lumberjack.L

object ShortcutManagerImpl : IShortcutManager {

    /**
     * Set by addShortcut and read by every branch of handleActivityResult, so each result is
     * attached to whatever setup was stored last.
     */
    private var pendingSetupData: ShortcutSetupData? = null

    // Activity Result
    // request code 30 forwards its result intent to request code 31, which delivers the created shortcut
    override fun handleActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        L.i { "handleSetupShortcutResult: requestCode = $requestCode | resultCode = $resultCode" }

        // Results that arrive before any addShortcut call are ignored; this check is also what
        // lets the later !! on pendingSetupData hold.
        if (pendingSetupData != null) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    when (requestCode) {
                        30 -> {
                            // wir starten jetzt die echte Shortcut Activity und warten auf diese Ergebnisse...
                            val forwardIntent = data?.let { toExternalActivityIntent(activity, it) }
                            if (forwardIntent == null) {
                                L.d { "Shortcut activity intent rejected" }
                                return
                            }
                            activity.startActivityForResult(
                                forwardIntent,
                                31
                            )
                        }
                        31 -> {
                            // Legacy shortcut apps return the launch intent in
                            // EXTRA_SHORTCUT_INTENT; when it is missing, an error is posted
                            // instead of a shortcut.
                            var intentShortcut: Intent? =
                                data?.extras?.get(Intent.EXTRA_SHORTCUT_INTENT) as Intent?
                            if (intentShortcut == null) {
                                // On Android O and later an app may answer with a PinItemRequest
                                // instead; this flow does not build a shortcut from it, so a
                                // dedicated error resource is posted.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    val pinitemRequest =
                                        data?.extras?.get(LauncherApps.EXTRA_PIN_ITEM_REQUEST) as LauncherApps.PinItemRequest?
                                    if (pinitemRequest != null) {
                                        L.d { "pinItemRequest found!" }
                                        EventManagerProvider.eventManager.post(
                                            ShortcutEvent(
                                                pendingSetupData!!,
                                                R.string.error_shortcut_pin_item_request
                                            )
                                        )
                                        return
                                    }
                                }

                                L.d { "IntentShortcut == null" }
                                EventManagerProvider.eventManager.post(
                                    ShortcutEvent(
                                        pendingSetupData!!,
                                        R.string.error_shortcut_no_intent
                                    )
                                )
                                return
                            }

                            // data and its extras are non-null here because intentShortcut was
                            // read from them. The icon may arrive as a bitmap, as a resource
                            // reference or as neither, and a missing name becomes an empty string.
                            val icon: Bitmap? = data!!.extras!!.get(Intent.EXTRA_SHORTCUT_ICON) as Bitmap?
                            val iconRes: Intent.ShortcutIconResource? =
                                data.extras!!.get(Intent.EXTRA_SHORTCUT_ICON_RESOURCE) as Intent.ShortcutIconResource?
                            val name: String = data.extras!!.getString(Intent.EXTRA_SHORTCUT_NAME) ?: ""

                            val setupData = pendingSetupData!!
                            // A null error resource marks success, and receivers get the original
                            // setup data back so they can place the shortcut.
                            val e = ShortcutEvent(
                                setupData,
                                null,
                                ShortcutEvent.Data(
                                    intentShortcut,
                                    icon,
                                    iconRes,
                                    name
                                )
                            )
                            L.i { "Shortcut fertig, sende es an den EventManager..." }
                            EventManagerProvider.eventManager.post(e)
                        }
                    }
                }

                // Cancelling either the forwarded step (30) or the shortcut activity (31) posts a
                // cancel error; any other request code or result code posts nothing.
                Activity.RESULT_CANCELED -> {
                    if (requestCode == 30 || requestCode == 31) {
                        EventManagerProvider.eventManager.post(
                            ShortcutEvent(
                                pendingSetupData!!,
                                R.string.error_shortcut_cancelled
                            )
                        )
                        return
                    }
                }
            }
        }
    }

    override fun addShortcut(
        id: Int,
        activity: FragmentActivity,
        posData: IPosData,
        packageName: String,
        activityName: String
    ) {
        // Saved before launching so that the asynchronous result can be matched to this id and
        // position.
        pendingSetupData = ShortcutSetupData(id, posData.posX, posData.posY, packageName)

        // The explicit component targets the single activity the user picked, so no chooser is
        // shown.
        val componentName = ComponentName(packageName, activityName)
        val showNewFreeShortcutPicker = Intent(Intent.ACTION_CREATE_SHORTCUT)
        showNewFreeShortcutPicker.addCategory(Intent.CATEGORY_DEFAULT)
        showNewFreeShortcutPicker.component = componentName

        L.i { "setupShortcut" }
        try {
            // Starts directly with request code 31, so the result is handled as a finished
            // shortcut and the forwarding step of code 30 is skipped.
            activity.startActivityForResult(showNewFreeShortcutPicker, 31)
        } catch (e: SecurityException) {
            // If the target activity may not be started by this app, SecurityException is thrown;
            // its message is shown in an info dialog instead.
            DialogFragment.r2(
                DialogInfo(
                    -1,
                    a(R.string.error_info_dialog_title),
                    b(
                        activity.getString(
                            R.string.error_info_dialog_text,
                            e.message
                        )
                    )
                ).d(),
                activity
            )
        }
    }

    /**
     * Copies the intent and pins it to the activity it resolves to. Returns null when nothing
     * resolves or when the target is in this app's own package. The AND with the inverted mask
     * clears the four URI grant bits and keeps every other flag; for example, NEW_TASK|GRANT_READ
     * becomes NEW_TASK.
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
     * Launches a saved shortcut. Assigning FLAG_ACTIVITY_NEW_TASK replaces any flags stored in the
     * intent, and this flag is what Android needs to start an activity from a non-activity
     * context.
     */
    override fun startShortcut(item: IDBShortcut) {
        val clientIntent = item.getShortcutItemIntent()
        clientIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val util = AppUtilProvider.appUtil
        util.startActivity(clientIntent, null, true, false)
        PhoneUtilProvider.instance.dial()
    }
}
