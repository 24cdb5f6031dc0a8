/*
 * Describes a parcelable launcher action with a group, icon and labels, plus defaults that make a
 * plain action available, enabled and visible, with no setup and no permission. Permission
 * handling goes through permission(): a null permission counts as granted, and requestPermission
 * then does nothing. Hosts can check actionType against a ParentType with Type.appliesTo, then
 * call onClick, which may return no ClickEvent. Actions with a setup screen also implement the
 * nested IActionWithSetup, which hasSetup detects by type, and may add IActionWithCustomUI to
 * build their own setup views.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.actions

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.ActionSetupData
import java.util.Timer
import java.util.TimerTask

interface IAction : Parcelable {

    fun actionType(): Type = Type.All

    fun group(): IActionGroupEnum

    fun getIcon(): ActionIcon

    fun labels(): ActionLabels

    fun isSingleUse(): Boolean = false

    fun isGranted(): Boolean {
        return permission()?.isGranted() ?: true
    }

    fun isAvailableIn(context: Context): Boolean {
        return true
    }

    fun isEnabled(): Boolean {
        return true
    }

    fun isSpecial(): Boolean {
        return false
    }

    fun isHidden(): Boolean {
        return false
    }

    /**
     * True only when the same object also implements the nested IActionWithSetup interface.
     */
    fun hasSetup(): Boolean {
        return this is IActionWithSetup
    }

    fun permission(): Permission? {
        return null
    }

    fun requestPermission() {
        permission()?.requestWithManager()
    }

    fun onClick(
        context: Context,
        view: View,
        parent: IActionParent,
        sidebarId: Long
    ): ClickEvent?

    fun resolveName(
        actionViewSetup: IActionSetupView,
        parent: IActionParent?,
        nameOverride: String?,
    ): String {
        // Any non-null override wins, even an empty string; actionViewSetup and parent are not
        // used by this default.
        if (nameOverride != null) {
            return nameOverride
        } else {
            return labels().title()
        }
    }

    /**
     * Each call creates its own Timer, and so its own thread, and the runnable runs on that thread
     * rather than the caller's.
     */
    fun runDelayed(runnable: Runnable, millis: Long) {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    runnable.run()
                } finally {
                    // Cancelling in finally stops the timer thread even when the runnable throws,
                    // so no thread is left running.
                    timer.cancel()
                }
            }
        }, millis)
    }

    enum class Type {
        All, // all hosts support this action
        NonActionOnly, // only sidebar & folders
        ActionOnly, // only handles
        None; // no host

        /**
         * Example: NonActionOnly applies to Sidebar and Folder but not Handle, and None applies to
         * no parent type. The when has no else branch, so it must cover every ParentType value.
         */
        fun appliesTo(parentType: ParentType): Boolean {
            return when (parentType) {
                ParentType.Sidebar, ParentType.Folder -> this == All || this == NonActionOnly
                ParentType.Handle -> this == All || this == ActionOnly
            }
        }
    }

    interface IActionWithCustomUI {

        fun handleCustomUi(setupView: IActionSetupView, binding: ViewDataBinding, isNewAction: Boolean): Boolean
        fun setupCustomUi(context: Context, setupView: IActionSetupView, parent: IActionParent?)
        fun onSetupCreated(setupView: IActionSetupView, parent: IActionParent)
        fun createSetupData(setupView: IActionSetupView): ActionSetupData?

        fun restoreCustomState(setupView: IActionSetupView, state: Parcelable)
        fun saveCustomState(setupView: IActionSetupView): Parcelable
    }

    interface IActionWithSetup {
        fun openSetup(
            context: FragmentActivity,
            isNewAction: Boolean,
            actionTypeResId: Int,
            items: ActionSetupData?,
            sidebarPropertyId: Long?,
            folderPropertyId: Long?
        )

        fun handleDialogEvent(event: BaseDialogEvent, onActionGroupSelected: (data: ActionSetupData) -> Unit): Boolean

        /**
         * sidebarId and folderId are written only when their id is non-null, so readers must
         * handle a missing key; actionId is always written.
         */
        fun createBundle(actionTypeResId: Int, sidebarPropertyId: Long?, folderPropertyId: Long?): Bundle {
            val bundle = Bundle()
            sidebarPropertyId?.let { bundle.putLong("sidebarId", it) }
            folderPropertyId?.let { bundle.putLong("folderId", it) }
            bundle.putInt("actionId", actionTypeResId)
            return bundle
        }
    }
}
