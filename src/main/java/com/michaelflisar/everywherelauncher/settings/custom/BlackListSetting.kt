/*
 * Adds a setting that opens the app blacklist dialog, after checking that the permission its list
 * type needs is present. For BlacklistedApp the accessibility service must be connected, and for
 * any other type the recent apps utility must be available. If the check fails, an explanation
 * dialog is shown instead. A positive DialogInfoEvent, which DialogHandler forwards to the
 * setting, then opens the matching system settings page.
 */
package com.michaelflisar.everywherelauncher.settings.custom

import android.app.Activity
import android.content.Intent
import android.provider.Settings

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.michaelflisar.dialogs.events.DialogInfoEvent
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AccessibilityManagerProvider
import com.michaelflisar.everywherelauncher.data.providers.RecentAppsUtilProvider
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType
import com.michaelflisar.everywherelauncher.settings.MySettData
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.settings.dialogs.DialogBlacklist
import com.michaelflisar.everywherelauncher.settings.utils.SettingsUtil
import com.michaelflisar.settings.TEST_NEW.classes.SettingsText
import com.michaelflisar.settings.old.SettingsFragment
import com.michaelflisar.settings.old.interfaces.IDialogHandler
import com.michaelflisar.settings.old.interfaces.IIDSetCallback
import com.michaelflisar.settings.old.interfaces.ISettData
import com.michaelflisar.settings.old.interfaces.ISetting
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder
import com.michaelflisar.settings.old.settings.BaseDialogSetting

class BlackListSetting {

    /**
     * valueText is value as decimal text, which is the setting's summary.
     */
    class Data(private var enabled: Boolean, private var value: Int) {
        val valueText: String
            get() = value.toString()
    }

    /**
     * Handles DialogInfoEvent results by passing each one to the setting's event method and always
     * reporting it as handled.
     */
    class DialogHandler : IDialogHandler<DialogInfoEvent> {

        override fun a(): Class<DialogInfoEvent> {
            return DialogInfoEvent::class.java
        }

        override fun <SD : ISettData<DialogInfoEvent, SD, VH>, VH> a(
            settingsFragment: SettingsFragment,
            setting: ISetting<*, *, *>,
            index: Int,
            activity: Activity,
            value: DialogInfoEvent,
            enabled: Boolean,
            customSettingsObject: Any
        ): Boolean where VH : RecyclerView.ViewHolder?, VH : ISettingsViewHolder<DialogInfoEvent, SD, VH> {
            // The enabled argument arrives in the event method's fromUser parameter, and the event
            // itself arrives last.
            setting.a(index, activity, enabled, customSettingsObject, value)
            return true
        }
    }

    /**
     * mAppSettingType chooses both the permission check and which explanation dialog and settings
     * page are used.
     */
    class Setting<SettData : ISettData<Data, SettData, VH>, VH>(
        settData: MySettData<*, *, *>,
        private val mAppSettingType: AppSettingType,
        callback: IIDSetCallback?
    ) : BaseDialogSetting<Data, SettData, VH>(
        settData as SettData,
        settData.titleRes,
        settData.icon,
        callback
    ) where VH : RecyclerView.ViewHolder, VH : ISettingsViewHolder<Data, SettData, VH> {
        init {
            // group, info, summary, hint and types as for the settings MySettData builds itself
            settData.applyTo(this)
        }

        override fun a(
            vh: VH,
            activity: Activity,
            binding: ViewDataBinding,
            settData: SettData,
            single: Boolean,
            customSettingsObject: Any?
        ) {
            // The blacklist dialog opens only while the accessibility service is connected;
            // otherwise the explanation dialog is shown.
            if (mAppSettingType == AppSettingType.BlacklistedApp) {
                if (!AccessibilityManagerProvider.accessibilityManager.isConnected()) {
                    a(activity as FragmentActivity)
                } else {
                    DialogBlacklist.create(
                        c().a(),
                        mAppSettingType,
                        true
                    ).a(activity as FragmentActivity)
                }
            } else {
                // Every type other than BlacklistedApp depends on recent apps data, so the usage
                // statistics check is made here.
                if (!RecentAppsUtilProvider.instance.isAvailable) {
                    a(activity as FragmentActivity)
                } else {
                    DialogBlacklist.create(
                        c().a(),
                        mAppSettingType,
                        true
                    ).a(activity as FragmentActivity)
                }
            }
        }

        /**
         * This overload takes a FragmentActivity, so the calls in the click handler resolve here.
         * It shows the accessibility explanation, or an info dialog with Yes and Cancel asking for
         * usage statistics access.
         */
        private fun a(activity: FragmentActivity) {
            if (mAppSettingType == AppSettingType.BlacklistedApp)
                SettingsUtil.showAccessibilityDialog(activity, c().a())
            else
                DialogInfo(
                    c().a(),
                    com.michaelflisar.dialogs.classes.a(
                        R.string.dlg_enable_usage_statistics_title
                    ),
                    com.michaelflisar.dialogs.classes.a(
                        R.string.dlg_enable_usage_statistics_text
                    ),
                    com.michaelflisar.dialogs.classes.a(R.string.yes),
                    com.michaelflisar.dialogs.classes.a(R.string.cancel)
                ).c().a(activity)
        }

        /**
         * Opens the system page that grants the permission the checks above test: accessibility
         * settings for BlacklistedApp and usage access settings for the rest.
         */
        private fun a(activity: Activity) {
            if (mAppSettingType == AppSettingType.BlacklistedApp) {
                activity.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            } else {
                activity.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            }
        }

        override fun a(
            settData: SettData,
            single: Boolean,
            customSettingsObject: Any?
        ): String {
            // A missing value makes the !! below throw a NullPointerException instead of showing
            // an empty summary.
            val settingData: Data? = a(customSettingsObject, single)
            return settingData!!.valueText
        }

        /**
         * Only a DialogInfoEvent of the positive button leads to the settings page; all other
         * events are ignored.
         */
        override fun a(
            index: Int,
            activity: Activity,
            fromUser: Boolean,
            customSettingsObject: Any?,
            event: Any
        ) {
            // activity is typed Activity here, so a(activity) resolves to the overload that starts
            // the settings intent, not to the one that shows the dialog again.
            if (event is DialogInfoEvent && event.isPositive) {
                a(activity)
            }
        }
    }
}
