/*
 * Adds a dialog-backed setting for picking a sidebar animation to the settings framework.
 * AnimationData wraps a SidebarAnim and gives its display title and id. Setting reads the current
 * value through the settings data and shows it as a summary, and on a click it opens
 * DialogAnimation. DialogHandler forwards the dialog handling for AnimationData values to
 * DialogUtil.a.
 */
package com.michaelflisar.everywherelauncher.settings.custom

import android.app.Activity

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.db.enums.SidebarAnim
import com.michaelflisar.everywherelauncher.settings.MySettData
import com.michaelflisar.everywherelauncher.settings.dialogs.DialogAnimation
import com.michaelflisar.settings.TEST_NEW.classes.SettingsText
import com.michaelflisar.settings.old.SettingsFragment
import com.michaelflisar.settings.old.interfaces.IDialogHandler
import com.michaelflisar.settings.old.interfaces.IIDSetCallback
import com.michaelflisar.settings.old.interfaces.ISettData
import com.michaelflisar.settings.old.interfaces.ISetting
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder
import com.michaelflisar.settings.old.settings.BaseDialogSetting
import com.michaelflisar.settings.utils.DialogUtil

class AnimationSetting {

    /**
     * title is looked up from the app context on every read, so it follows the current locale;
     * typeId is the animation's id.
     */
    class AnimationData(val animation: SidebarAnim) {
        val title: String
            get() {
                return AppProvider.app.getContext().getString(animation.nameResId)
            }

        val typeId: Int
            get() = animation.id
    }

    class DialogHandler : IDialogHandler<AnimationData> {
        /**
         * Tells the framework which value type this handler serves, so it is matched to
         * AnimationData settings.
         */
        override fun a(): Class<AnimationData> = AnimationData::class.java

        override fun <SD : ISettData<AnimationData, SD, VH>, VH> a(
            settingsFragment: SettingsFragment,
            setting: ISetting<*, *, *>,
            index: Int,
            activity: Activity,
            value: AnimationData,
            enabled: Boolean,
            customSettingsObject: Any
        ): Boolean where VH : RecyclerView.ViewHolder?, VH : ISettingsViewHolder<AnimationData, SD, VH> = DialogUtil.a(
            settingsFragment,
            setting, index, activity, value, enabled, customSettingsObject
        )
    }

    /**
     * The cast to SettData is unchecked because of type erasure, so a mismatched MySettData fails
     * only later, when a value is used.
     */
    class Setting<SettData : ISettData<AnimationData, SettData, VH>, VH>(
        settData: MySettData<*, *, *>,
        private val dialogEnabled: Boolean,
        callback: IIDSetCallback?
    ) : BaseDialogSetting<AnimationData, SettData, VH>(
        settData as SettData,
        settData.titleRes,
        settData.icon,
        callback
    ) where VH : RecyclerView.ViewHolder, VH : ISettingsViewHolder<AnimationData, SettData, VH> {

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
            // The value is read for the given custom object and the single flag. The !! on the
            // next line throws if nothing is stored.
            val data = settData.b(customSettingsObject, single)
            DialogAnimation.newInstance(c().a(), single, data!!, e().a()!!)
                .a(activity as FragmentActivity)
        }

        override fun a(
            settData: SettData,
            single: Boolean,
            customSettingsObject: Any?
        ): String {
            // The summary text is the current animation's localized title; a missing value throws
            // a NullPointerException.
            val settingData: AnimationData? = a(customSettingsObject, single)
            return settingData!!.title
        }
    }
}
