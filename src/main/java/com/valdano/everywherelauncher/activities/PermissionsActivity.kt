/*
 * Shows a dialog-themed screen that explains why one Permission is needed. On OK, it either asks
 * for that permission at runtime or sends the user to the matching system settings or help screen.
 * start passes the permission as its enum ordinal, setupViews turns it back into permissionType to
 * pick the title and text, and onClick branches on that same value. Only CallPhone, ReadContacts
 * and Camera set assentPermission; they are requested directly, and their result goes through
 * finishWithResult. The other types finish right after launching their settings or help screen.
 */
package com.valdano.everywherelauncher.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.text.HtmlCompat
import com.afollestad.assent.askForPermissions
import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.activities.base.BaseActivity2
import com.valdano.everywherelauncher.app.MainApp
import com.valdano.everywherelauncher.bus.BusManager
import com.valdano.everywherelauncher.databinding.ActivityPermissionBinding
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.service.interfaces.events.ActionWithPermissionsEvent
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity
import com.michaelflisar.everywherelauncher.ui.manager.FAQManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.lumberjack.L2
import com.michaelflisar.swissarmy.utils.Tools

class PermissionsActivity : BaseActivity2<ActivityPermissionBinding>(R.style.ThemeDialog, R.style.ThemeDialogDark), View.OnClickListener {

    companion object {
        fun start(context: Context, permission: Permission) {
            // The intent is built on the application instance and flagged FLAG_ACTIVITY_NEW_TASK,
            // so start also works when context is not an activity, such as a service.
            val intent = Intent(MainApp.instance, PermissionsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Only the ordinal travels in the extra, and setupViews maps it back with
            // Permission.values(), so both sides depend on the same enum order.
            intent.putExtra("permission", permission.ordinal)
            context.startActivity(intent)
        }
    }


    private lateinit var permissionType: Permission
    /**
     * Set only for the runtime-requested types and left null for the settings-based ones.
     */
    private var assentPermission: com.afollestad.assent.Permission? = null

    // ------------------
    // LifeCycle
    // ------------------

    override val layoutId: Int = R.layout.activity_permission

    /**
     * Resolves the permission from the intent, then fills in the toolbar title and the info text.
     * A missing extra yields -1, and values()[-1] throws ArrayIndexOutOfBoundsException, so the
     * activity has to be started through start. Any enum value not listed in the when throws a
     * RuntimeException.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        // Load permission
        permissionType = Permission.values()[intent.getIntExtra("permission", -1)]

        val permissionTextId: Int
        val permissionTitleId: Int
        val html: Boolean
        when (permissionType) {
            Permission.CallPhone -> {
                permissionTextId = R.string.permission_info_call
                permissionTitleId = R.string.permission_title_call
                html = false
                // permissionType.permission is asserted non-null and parsed into the request
                // library's Permission type, which onClick later asks for.
                assentPermission = com.afollestad.assent.Permission.parse(permissionType.permission!!)
            }
            Permission.ReadContacts -> {
                permissionTextId = R.string.permission_info_contact
                permissionTitleId = R.string.permission_title_contact
                html = false
                assentPermission = com.afollestad.assent.Permission.parse(permissionType.permission!!)
            }
            Permission.Camera -> {
                permissionTextId = R.string.permission_info_camera
                permissionTitleId = R.string.permission_title_camera
                html = false
                assentPermission = com.afollestad.assent.Permission.parse(permissionType.permission!!)
            }
            Permission.Accessibility -> {
                permissionTextId = R.string.dlg_enable_accessibility_text_for_action
                permissionTitleId = R.string.dlg_enable_accessibility_title
                html = false
            }
            Permission.AccessNotificationsPolicy -> {
                permissionTextId = R.string.dlg_enable_notification_policy_for_action
                permissionTitleId = R.string.dlg_enable_notification_policy_title
                html = false
            }
            Permission.AccessManageWriteSettings -> {
                permissionTextId = R.string.dlg_enable_write_settings_for_action
                permissionTitleId = R.string.dlg_enable_write_settings_title
                html = false
            }
            Permission.WriteSecureSetting -> {
                permissionTextId = R.string.dlg_write_secure_settings_permission_text_for_action
                permissionTitleId = R.string.dlg_write_secure_settings_permission_title
                html = true
            }
            else -> throw RuntimeException("Permission ID not handled!")
        }


        // Apply UI
        binding!!.toolbar.setTitle(permissionTitleId)
        // Only WriteSecureSetting sets html; its string is parsed with HtmlCompat in legacy mode
        // (flag 0) so the markup is rendered instead of shown as raw tags.
        if (html)
            binding!!.infoText.text = HtmlCompat.fromHtml(getString(permissionTextId), 0)
        else
            binding!!.infoText.setText(permissionTextId)
        // Both buttons share this activity as listener, and onClick tells them apart by view id.
        binding!!.cancelButton.setOnClickListener(this)
        binding!!.okButton.setOnClickListener(this)
    }


    /**
     * OK acts according to permissionType, while cancel just closes and posts no result event.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btOk -> {
                when (permissionType) {
                    Permission.Accessibility -> {
                        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                        startActivity(intent)
                        finish()
                    }
                    Permission.AccessNotificationsPolicy -> {
                        // The notification-policy and write-settings screens exist only from API
                        // 23 (M); on older versions the click is only logged and the activity
                        // closes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                            startActivity(intent)
                        } else
                            L2.log("Unnötiger Permission Request ausgeführt!")
                        finish()
                    }
                    Permission.AccessManageWriteSettings -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                            startActivity(intent)
                        } else
                            L2.log("Unnötiger Permission Request ausgeführt!")
                        finish()
                    }
                    Permission.WriteSecureSetting -> {
                        FAQManager.openSecureSettingsHelp()
                        finish()
                    }
                    else -> {
                        // Reached only for CallPhone, ReadContacts and Camera, because every other
                        // type accepted by setupViews is matched above. Those three are exactly
                        // the ones that set assentPermission, so the !! holds.
                        val assentPermission = assentPermission!!
                        askForPermissions(
                            assentPermission,
                            requestCode = permissionType.requestCode
                        ) {
                            // ok, allgemeiner Callback für alle direkten Request Permission Calls
                            if (it.isAllGranted(assentPermission)) {
                                L.d {"ALL permissions granted!"}
                                finishWithResult(true)
                            } else if (it.isAllDenied(assentPermission)) {
                                L.d {"NO permissions granted!"}
                                finishWithResult(false)
                            } else {
                                // A mixed outcome counts as not granted, so only a full grant
                                // reports true.
                                L.d {"SOME permissions granted!"}
                                finishWithResult(false)
                            }
                        }
                    }
                }
            }
            R.id.btCancel -> finish()
        }
    }

    /**
     * Decides from the request code what happens after a runtime request. Code 90 never posts an
     * event or closes the activity; on success it only opens MainActivity. Codes 91 and 95 post an
     * ActionWithPermissionsEvent with the code, the permission string and the result, then finish.
     * Any other code throws. For example, a denied request with code 91 posts isOk = false and
     * closes.
     */
    fun finishWithResult(isOk: Boolean) {
        val finishActivity: Boolean = when (permissionType.requestCode) {
            90 -> {
                if (isOk) Tools.startActivity(this, MainActivity::class.java)
                false
            }
            91, 95 -> true
            else -> throw RuntimeException("Permission ID not handled!")
        }
        if (finishActivity) {
            // assentPermission is non-null here because finishWithResult is called only from the
            // runtime-request callback, which runs only for types that set it.
            BusManager.postEvent(ActionWithPermissionsEvent(permissionType.requestCode, assentPermission!!.value, isOk))
            finish()
        }
    }

    // ------------------
    // Lifecycle
    // ------------------

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
