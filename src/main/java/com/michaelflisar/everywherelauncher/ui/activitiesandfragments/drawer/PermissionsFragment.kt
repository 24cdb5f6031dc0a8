/*
 * Shows the state of the launcher's permissions and accessibility service, and lets the user act
 * on them. When the view is bound, rows that need a newer Android version are hidden. Then
 * updateStatusViews reads the accessibility manager, the recent-apps provider and each Permission
 * to set check icons, checkbox states and button enablement. The same refresh runs again in
 * onResume, so changes made in system settings show up when the user returns. Clicks on the rows
 * open info dialogs keyed by the row's view id, and handleDialogEvent later matches the result by
 * that same id to start the action on a positive answer.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.drawer

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.michaelflisar.dialogs.classes.asText
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.events.DialogInfoEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AccessibilityManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.data.providers.RecentAppsUtilProvider
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.base.BaseFragment
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentPermissionsBinding
import com.michaelflisar.everywherelauncher.ui.interfaces.ITitleProvider
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial

/**
 * Implements ITitleProvider to give the host a title and subtitle. It implements
 * DialogFragmentCallback so results from its DialogInfo dialogs come back to handleDialogEvent.
 */
class PermissionsFragment : BaseFragment<FragmentPermissionsBinding>(),
    View.OnClickListener,
    ITitleProvider,
    DialogFragmentCallback {

    override val layoutId = R.layout.fragment_permissions

    /**
     * Resolved once, when the fragment object is constructed, through the app-wide context rather
     * than the fragment's own. This means it is available before the fragment is attached.
     */
    private val appName = AppProvider.app.getContext().getString(R.string.app_name)
    private val groupTitle = AppProvider.app.getContext().getString(R.string.settings_group_permissions)
    override fun getTitle() = appName
    override fun getSubtitle() = groupTitle

    override fun onViewBound(
        binding: FragmentPermissionsBinding,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // The usage statistics row is hidden below API 21 (LOLLIPOP) and the runtime permission
        // card below API 23 (M). For example, on API 22 only the card is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            binding.llEnableUsageStatistics.visibility = View.GONE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            binding.cvDynamicPermissions.visibility = View.GONE

        // First fill of the status views. updateStatusViews reads the fragment's binding field
        // rather than this parameter, and its binding!! calls throw if that field is still null.
        updateStatusViews()
    }

    /**
     * Recomputes every status widget from live state and builds fresh drawables on each call, so
     * repeated calls just redraw the views. Click listeners are also assigned here, so they are
     * set again on every refresh.
     */
    private fun updateStatusViews() {
        val isServiceRunning = AccessibilityManagerProvider.accessibilityManager.isServiceRunning()
        val isServiceEnabled = AccessibilityManagerProvider.accessibilityManager.isEnabled()
        val isServiceConnected = AccessibilityManagerProvider.accessibilityManager.isConnected()
        // Icon size in dp shared by all status drawables below.
        val size = 24
        // Exactly one of the two views is visible. If the service is not running, the enable row
        // is shown, with its checkbox reflecting the connected state. Otherwise the extension card
        // is shown with check or clear icons, and the install and open buttons are enabled
        // opposite to each other: an enabled service disables install and enables open.
        if (!isServiceRunning) {
            binding!!.cvExtensionApp.visibility = View.GONE
            binding!!.llEnableAccessibilityService.visibility = View.VISIBLE
            binding!!.cbEnableAccessibilityService.isChecked = isServiceConnected
        } else {
            binding!!.llEnableAccessibilityService.visibility = View.GONE
            binding!!.cvExtensionApp.visibility = View.VISIBLE

            val accessibilityIcon = IconicsDrawable(activity!!).apply {
                icon(if (isServiceEnabled) GoogleMaterial.Icon.gmd_check else GoogleMaterial.Icon.gmd_clear)
                color(IconicsColor.colorInt(ThemeProvider.instance.getIconColor()))
                size(IconicsSize.dp(size))
            }
            binding!!.ivExtensionInstalled.setImageDrawable(accessibilityIcon)
            val extensionIcon = IconicsDrawable(activity!!).apply {
                icon(if (isServiceConnected) GoogleMaterial.Icon.gmd_check else GoogleMaterial.Icon.gmd_clear)
                color(IconicsColor.colorInt(ThemeProvider.instance.getIconColor()))
                size(IconicsSize.dp(size))
            }
            binding!!.ivAccessibilityServiceEnabled.setImageDrawable(extensionIcon)

            binding!!.btInstallExtension.isEnabled = !isServiceEnabled
            binding!!.btOpenExtension.isEnabled = isServiceEnabled
        }

        // The checkbox mirrors whether recent-app data is currently available.
        binding!!.cbEnableUsageStatisticsStatus.isChecked = RecentAppsUtilProvider.instance.isAvailable

        // Each permission gets a check icon if granted and a clear icon otherwise. These icons add
        // 2 dp padding, which the extension icons above lack.
        val readContactsIcon = IconicsDrawable(activity!!).apply {
            icon(if (Permission.ReadContacts.isGranted()) GoogleMaterial.Icon.gmd_check else GoogleMaterial.Icon.gmd_clear)
            color(IconicsColor.colorInt(ThemeProvider.instance.getIconColor()))
            size(IconicsSize.dp(size))
            padding(IconicsSize.dp(2))
        }
        binding!!.ivReadContacts.setImageDrawable(readContactsIcon)

        val callPhoneIcon = IconicsDrawable(activity!!).apply {
            icon(if (Permission.CallPhone.isGranted()) GoogleMaterial.Icon.gmd_check else GoogleMaterial.Icon.gmd_clear)
            color(IconicsColor.colorInt(ThemeProvider.instance.getIconColor()))
            size(IconicsSize.dp(size))
            padding(IconicsSize.dp(2))
        }
        binding!!.ivCallPhone.setImageDrawable(callPhoneIcon)

        val accessNotificationsPolicyIcon = IconicsDrawable(activity!!).apply {
            icon(if (Permission.AccessNotificationsPolicy.isGranted()) GoogleMaterial.Icon.gmd_check else GoogleMaterial.Icon.gmd_clear)
            color(IconicsColor.colorInt(ThemeProvider.instance.getIconColor()))
            size(IconicsSize.dp(size))
            padding(IconicsSize.dp(2))
        }
        binding!!.ivAccessNotificationsPolicy.setImageDrawable(accessNotificationsPolicyIcon)

        val writeSettingsProfile = IconicsDrawable(activity!!).apply {
            icon(if (Permission.AccessManageWriteSettings.isGranted()) GoogleMaterial.Icon.gmd_check else GoogleMaterial.Icon.gmd_clear)
            color(IconicsColor.colorInt(ThemeProvider.instance.getIconColor()))
            size(IconicsSize.dp(size))
            padding(IconicsSize.dp(2))
        }
        binding!!.ivWriteSettings.setImageDrawable(writeSettingsProfile)


        // Every listener points to this fragment, and onClick dispatches on the view id.
        binding!!.llEnableUsageStatistics.setOnClickListener(this)
        binding!!.llEnableAccessibilityService.setOnClickListener(this)
        binding!!.btInstallExtension.setOnClickListener(this)
        binding!!.btOpenExtension.setOnClickListener(this)
        binding!!.btOpenGithub.setOnClickListener(this)
    }

    /**
     * Refreshes on return, for example from system settings opened by a click, so the shown states
     * match the current grants.
     */
    override fun onResume() {
        super.onResume()
        updateStatusViews()
    }

    /**
     * The two rows show a confirmation dialog first, while the buttons call the accessibility
     * manager directly. activity!! throws if the fragment is not attached.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.llEnableUsageStatistics -> {
                // The dialog id is the row's own view id, which handleDialogEvent uses to tell
                // which confirmation was answered. The dialog text is rendered as HTML.
                DialogInfo(
                        R.id.llEnableUsageStatistics,
                        asText(R.string.dlg_enable_usage_statistics_title),
                        asText(R.string.dlg_enable_usage_statistics_text),
                        asText(R.string.yes),
                        asText(R.string.cancel),
                        textIsHtml = true
                )
                        .create()
                        .show(activity!!)
            }
            R.id.llEnableAccessibilityService -> {
                DialogInfo(
                        R.id.llEnableAccessibilityService,
                        asText(R.string.dlg_enable_accessibility_title),
                        asText(R.string.dlg_enable_accessibility_text),
                        asText(R.string.yes),
                        asText(R.string.cancel),
                        textIsHtml = true
                )
                        .create()
                        .show(activity!!)
            }
            R.id.btInstallExtension -> {
                AccessibilityManagerProvider.accessibilityManager.openSettings(activity!!)
            }
            R.id.btOpenExtension -> {
                AccessibilityManagerProvider.accessibilityManager.attachActivity(activity!!)
            }
            R.id.btOpenGithub -> {
                AccessibilityManagerProvider.accessibilityManager.detachActivity(activity!!)
            }
        }
    }

    /**
     * Returns true only for a DialogInfoEvent whose id matches one of the branches, whether or not
     * the answer was positive. Other info events and any other event type return false.
     */
    override fun handleDialogEvent(event: BaseDialogEvent): Boolean { return if (event is DialogInfoEvent) {
        if (event.id == R.id.llEnableUsageStatistics) {
            // A negative answer does nothing, but the event still counts as handled.
            if (event.isPositive) {
                RecentAppsUtilProvider.instance.loadRecentApps(activity!!)
            }
        } else if (event.id == R.id.btInstallExtension) {
            if (event.isPositive) {
                AccessibilityManagerProvider.accessibilityManager.restartService()
            }
        } else if (event.id == R.id.llEnableAccessibilityService) {
            if (event.isPositive) {
                AccessibilityManagerProvider.accessibilityManager.init(activity!!)
            }
        } else
            return false
        true
    } else false }
}
