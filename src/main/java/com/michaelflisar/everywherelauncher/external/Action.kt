/*
 * Defines the fixed set of external actions: each one lists the options that make up its
 * arguments, builds a label from a chosen selection and carries that selection out. A selection is
 * a list of indices. Slot 0 picks the action, and slots 1 and 2 index into the action's first and
 * second sub lists, so those lists must keep the order that getTaskerLabel and perform read them
 * in. Handle data is read synchronously with blockingFirst. Each action's effect is a posted
 * HandleEvent, a sidebar pause or resume, or a database update.
 */
package com.michaelflisar.everywherelauncher.external

import android.content.Context

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.providers.HandleUtilProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent
import com.michaelflisar.lumberjack.L

/**
 * titleResId is the label shown for the action itself in the top-level list.
 */
sealed class Action(val titleResId: Int) {

    object OpenSidebar : Action(R.string.open_sidebar_sidepage) {

        override fun getTaskerLabel(context: Context, selectedIndizes: ArrayList<Int>): String {
            // Slot 1 is a handle position from getHandleNames, and slot 2 is a HandleTrigger
            // ordinal matching getTitles order.
            val handleIndex = selectedIndizes[1]
            val triggerIndex = selectedIndizes[2]

            // The handle name and the trigger name are joined with " - " and inserted into the
            // tasker_open_sidebar string.
            val temp = HandleUtilProvider.instance.getHandleName(handleIndex) + " - " + context.getString(HandleTrigger.values()[triggerIndex].nameResId)
            return context.getString(R.string.tasker_open_sidebar, temp)
        }

        override fun getFirstSubListItems(context: Context) = getHandleNames()

        override fun getSecondSubListItems(context: Context) = HandleTrigger.getTitles()

        override fun perform(selectedIndizes: ArrayList<Int>) {
            val handleIndex = selectedIndizes[1]
            val triggerIndex = selectedIndizes[2]
            val trigger = HandleTrigger.values()[triggerIndex]
            // This blocks the calling thread until the handle observable emits its first list.
            val handles = RxDBDataManagerProvider.get().observeHandles(true).blockingFirst()
            // Handles can be deleted after a selection is stored, so an index past the end is only
            // logged and nothing is posted.
            if (handleIndex < handles.size) {
                EventManagerProvider.eventManager.post(HandleEvent(handles[handleIndex].id, trigger))
            } else L.w { "Desired index ($handleIndex) does not exist (existing handles: ${handles.size})!" }
        }
    }

    object ChangeServiceState : Action(R.string.pause_app) {

        override fun getTaskerLabel(context: Context, selectedIndizes: ArrayList<Int>): String {
            // Slot 1 follows getPauseResumeLabels order: 0 toggle, 1 pause, 2 resume, and any
            // other value throws.
            val toggleAction = selectedIndizes[1]

            val titleRes = when (toggleAction) {
                0 -> R.string.tasker_pause_resume_app_toggle
                1 -> R.string.tasker_pause_app
                2 -> R.string.tasker_resume_app
                else -> throw TypeNotHandledException()
            }
            return context.getString(titleRes)
        }

        override fun getFirstSubListItems(context: Context) = getPauseResumeLabels(context)

        override fun getSecondSubListItems(context: Context) = emptyList<String>()

        override fun perform(selectedIndizes: ArrayList<Int>) {
            // selection: 0 = toggle, 1 = pause, anything else = resume
            val resume: Boolean = when (selectedIndizes[1]) {
                // For a toggle, a paused service resumes and a running one pauses, so the result
                // equals the current paused flag.
                0 -> PrefManager.prefs.sidebarServicePaused()
                1 -> false
                else -> true
            }
            if (resume) {
                SidebarManagerProvider.instance.resume()
            } else {
                SidebarManagerProvider.instance.pause()
            }
        }
    }

    object ChangeHandleEnabledState : Action(R.string.enable_disable_handle) {

        override fun getTaskerLabel(context: Context, selectedIndizes: ArrayList<Int>): String {
            // Slot 1 is the handle position, and slot 2 follows getEnableDisableLabels order: 0
            // toggle, 1 enable, 2 disable.
            val handleIndex = selectedIndizes[1]
            val toggleAction = selectedIndizes[2]

            val titleRes = when (toggleAction) {
                0 -> R.string.tasker_toggle_enable_handle
                1 -> R.string.tasker_enable_handle
                2 -> R.string.tasker_disable_handle
                else -> throw TypeNotHandledException()
            }
            return context.getString(titleRes, HandleUtilProvider.instance.getHandleName(handleIndex))
        }

        override fun getFirstSubListItems(context: Context) = getHandleNames()

        override fun getSecondSubListItems(context: Context) = getEnableDisableLabels(context)

        override fun perform(selectedIndizes: ArrayList<Int>) {
            val handleIndex = selectedIndizes[1]
            val toggleAction = selectedIndizes[2]
            val handles = RxDBDataManagerProvider.get().observeHandles(true).blockingFirst()
            // The handle is changed only when this handleMigration call returns true.
            val enableHandleAllowed = VersionManagerProvider.get().handleMigration(-1, AppProvider.app.getContext(), handles, null, true)
            L.d { "handleIndex = $handleIndex | toggleAction = $toggleAction | handles.size = ${handles.size} | enableHandleAllowed = $enableHandleAllowed" }
            if (enableHandleAllowed && handleIndex < handles.size) {
                val handle = handles[handleIndex]
                val actionToSet = when (toggleAction) {
                    // With isEnabled true, a toggle yields false; a null isEnabled throws here.
                    0 -> !handle.isEnabled!!
                    1 -> true
                    2 -> false
                    else -> throw TypeNotHandledException()
                }
                // If the handle is already in the wanted state, no database write is made and only
                // a warning is logged.
                if (actionToSet != handle.isEnabled) {
                    handle.isEnabled = actionToSet
                    RxDBUpdateManagerProvider.get().updateItem(handle, true, null)
                } else L.w { "Action does not have any effect currently!" }
            } else L.w { "Desired index ($handleIndex) does not exist (existing handles: ${handles.size})!" }
        }
    }

    // at least one handle name is returned, even if no handles exist yet
    protected fun getHandleNames() = RxDBDataManagerProvider.get().observeHandles(true).blockingFirst().size.let { if (it == 0) 1 else it }.let { (0 until it).map { HandleUtilProvider.instance.getHandleName(it) } }

    /**
     * The order here fixes the meaning of slot 2 for ChangeHandleEnabledState.
     */
    protected fun getEnableDisableLabels(context: Context) = listOf(R.string.toggle, R.string.enable, R.string.disable).map { context.getString(it) }

    /**
     * The order here fixes the meaning of slot 1 for ChangeServiceState.
     */
    protected fun getPauseResumeLabels(context: Context) = listOf(R.string.toggle, R.string.pause, R.string.resume).map { context.getString(it) }

    /**
     * None of the objects here override this, so ExternalAction.isAllowed returns false for every
     * list position above 0.
     */
    open fun isSelectionAllowed(listPosition: Int, selectedIndizes: ArrayList<Int>) = false

    abstract fun getTaskerLabel(context: Context, selectedIndizes: ArrayList<Int>): String

    abstract fun getFirstSubListItems(context: Context): List<String>

    abstract fun getSecondSubListItems(context: Context): List<String>

    abstract fun perform(selectedIndizes: ArrayList<Int>)

    /**
     * This counts how many of the two sub lists are non-empty, using the app context.
     * ChangeServiceState gives at most 1 because its second list is always empty. The count is
     * worked out on first access, which may query the database, and is then cached.
     */
    private val subListsCountLazy = lazy {
        var count = 0
        if (getFirstSubListItems(AppProvider.app.getContext()).isNotEmpty()) count++
        if (getSecondSubListItems(AppProvider.app.getContext()).isNotEmpty()) count++
        count
    }
    val subListsCount by subListsCountLazy
}
