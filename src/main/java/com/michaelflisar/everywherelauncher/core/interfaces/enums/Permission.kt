/*
 * Describes each permission or special access the launcher needs and answers, per entry, whether
 * it is granted and how to ask for it. Runtime permissions are checked with ContextCompat against
 * the app context from AppProvider. Overlay, settings-write, notification-policy and accessibility
 * access each use their own system check. Requests take one of three routes: the overlay entry
 * opens the settings screen itself, other entries go to the permissions manager, and entries with
 * a manifest permission can also be checked with a callback.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.enums

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AccessibilityManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IPermissionCallback
import com.michaelflisar.everywherelauncher.core.interfaces.providers.PermissionsManagerProvider
import com.michaelflisar.lumberjack.L

import timber.log.Timber

/**
 * requestCode is handed to the manager's check in requestWithCallback, and -1 marks entries
 * without a request code of their own. permission holds the manifest permission string and is null
 * for accesses granted through settings screens.
 */
enum class Permission(val requestCode: Int, val permission: String? = null, val fallback: (() -> Unit)? = null) {

    CallPhone(91, Manifest.permission.CALL_PHONE),
    /**
     * Only ReadContacts supplies a fallback, which asks the permissions manager to refresh its
     * permission state.
     */
    ReadContacts(90, Manifest.permission.READ_CONTACTS, { PermissionsManagerProvider.instance.refreshPermissions() }),
    Accessibility(92),
    AccessNotificationsPolicy(93),
    AccessManageWriteSettings(94),
    /**
     * DrawOverlay is requested through requestOverlay, which launches its screen with request code
     * 40 rather than this field.
     */
    DrawOverlay(-1),
    Camera(95, Manifest.permission.CAMERA),
    WriteSecureSetting(-1, Manifest.permission.WRITE_SECURE_SETTINGS);

    /**
     * Before Android M, overlays, settings writes and notification policy access need no grant, so
     * these helpers return true there.
     */
    private fun canDrawOverlay(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        } else {
            return Settings.canDrawOverlays(AppProvider.app.getContext())
        }
    }

    private fun canWriteSettings(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        } else {
            return Settings.System.canWrite(AppProvider.app.getContext())
        }
    }

    private fun isNotificationPolicyGranted(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            val notificationManager = AppProvider.app.getContext().getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.isNotificationPolicyAccessGranted
        }
    }

    /**
     * Callers unwrap permission with !!, so only entries that declare one may use this.
     */
    private fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(AppProvider.app.getContext(), permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true when no screen is shown, either before M or when checkFirst is set and overlays
     * are already allowed. Returns false after launching the settings screen, whose result arrives
     * with request code 40 on the fragment if one is given, else on the activity.
     */
    @SuppressLint("WrongConstant")
    private fun requestOverlayPermission(activity: Activity?, fragment: Fragment?, checkFirst: Boolean): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkFirst || !Settings.canDrawOverlays(activity)) {
                try {
                    // activity must be non-null whenever the screen is launched, even if a
                    // fragment is passed, because its package name builds the URI for this app's
                    // overlay page.
                    val uri = Uri.parse("package:${activity!!.packageName}")
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, 40)
                    } else {
                        activity.startActivityForResult(intent, 40)
                    }
                    return false
                } catch (e: ActivityNotFoundException) {

                    if (L.b.b() && Timber.treeCount() > 0) {
                        Timber.d(e)
                    }

                    // retry without the package data (the general overlay screen), started in a new task
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, 40)
                    } else {
                        activity!!.startActivityForResult(intent, 40)
                    }
                    return false
                }
            } else {
                return true
            }
        } else {
            return true
        }
    }

    fun isGranted(): Boolean {
        // Every entry is listed, so the when needs no else branch.
        return when (this) {
            CallPhone -> isPermissionGranted(permission!!)
            ReadContacts -> isPermissionGranted(permission!!)
            Accessibility -> AccessibilityManagerProvider.accessibilityManager.isEnabled()
            AccessNotificationsPolicy -> isNotificationPolicyGranted()
            AccessManageWriteSettings -> canWriteSettings()
            DrawOverlay -> canDrawOverlay()
            Camera -> isPermissionGranted(permission!!)
            WriteSecureSetting -> isPermissionGranted(permission!!)
        }
    }

    /**
     * Valid only on DrawOverlay; any other entry throws.
     */
    fun requestOverlay(activity: Activity?, fragment: Fragment?, checkFirst: Boolean): Boolean {
        if (this != DrawOverlay) {
            throw RuntimeException("Not allowed for $this!")
        }
        return requestOverlayPermission(activity, fragment, checkFirst)
    }

    /**
     * Mirrors the guard in requestOverlay: every entry except DrawOverlay may go through the
     * permissions manager.
     */
    fun requestWithManager() {
        if (this == DrawOverlay) {
            throw RuntimeException("Not allowed for $this!")
        }
        PermissionsManagerProvider.instance.requestPermission(this)
    }

    /**
     * Allowed only for CallPhone, ReadContacts and Camera, which are the entries with a permission
     * string other than WriteSecureSetting.
     */
    fun requestWithCallback(activity: Activity, callback: IPermissionCallback) {
        if (permission == null || this == WriteSecureSetting) {
            throw RuntimeException("Not allowed for $this!")
        }
        PermissionsManagerProvider.instance.checkPermission(activity, callback, requestCode, permission)
    }

    companion object {
        /**
         * Returns the first entry whose permission string equals the argument, or null if none
         * matches; entries without a permission string never match.
         */
        fun fromPermission(permission: String): Permission? = values().firstOrNull { it.permission == permission }
    }
}
